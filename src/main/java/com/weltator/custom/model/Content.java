package com.weltator.custom.model;

/**
 * A home slider content entry (held by the data beans; no members are read).
 */
public class Content {
}

package com.weltator.custom.model;

/**
 * The home response (held by HomeDataList; no members are read).
 */
public class HomeResponse {
}

package com.weltator.custom.model;

/**
 * A home slider block (held by HomeDataList; no members are read).
 */
public class SliderHome {
}

package com.weltator.custom.model;

/**
 * A search result segment (held by SearchDataList; no members are read).
 */
public class SearchSegment {
}

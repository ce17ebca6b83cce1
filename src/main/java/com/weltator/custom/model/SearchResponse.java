package com.weltator.custom.model;

/**
 * The search response (held by SearchDataList; no members are read).
 */
public class SearchResponse {
}

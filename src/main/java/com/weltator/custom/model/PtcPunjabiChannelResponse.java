package com.weltator.custom.model;

/**
 * A channel feed response (held by the channel data beans; no members are read).
 */
public class PtcPunjabiChannelResponse {
}

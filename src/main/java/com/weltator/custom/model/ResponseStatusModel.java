/*
 * Carries five response status strings, all starting null, with no defaults.
 */
package com.weltator.custom.model;

public final class ResponseStatusModel {
    public String statusCode;
    public String statusMessage;
    public String requestId;
    public String clientVersion;
    public String serverTime;
}

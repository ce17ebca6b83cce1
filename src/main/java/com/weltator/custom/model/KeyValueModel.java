/*
 * Pairs a key string with a value string, both starting null.
 */
package com.weltator.custom.model;

public final class KeyValueModel {
    public String key;
    public String value;
}

/*
 * String key-value store: write by key, read with a fallback default.
 */
package com.garrora.user.device.utils;

public interface ITalDeviceStoreUtil {
    void setValue(String key, String value);

    String getValue(String key, String defaultValue);
}

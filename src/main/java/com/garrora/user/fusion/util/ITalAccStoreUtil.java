/*
 * Declares typed get and set of stored values by key. Getters take a default for a key with no
 * value, and contains tests whether a value exists.
 */
package com.garrora.user.fusion.util;

import com.garrora.user.device.utils.ITalDeviceStoreUtil;

/**
 * 账号数据存储：在设备SDK的字符串存储之上增加 int、long、Boolean 和 contains
 */
public interface ITalAccStoreUtil extends ITalDeviceStoreUtil {
    boolean contains(String key);

    int getValue(String key, int defValue);

    long getValue(String key, long defValue);

    Boolean getValue(String key, Boolean defValue);

    void setValue(String key, int value);

    void setValue(String key, long value);

    void setValue(String key, boolean value);
}

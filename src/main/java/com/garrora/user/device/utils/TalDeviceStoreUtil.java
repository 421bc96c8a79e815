/*
 * Lazily created singleton that forwards every read and write to a SharedPreferences-backed store.
 * That store is built from the Application given on the first getInstance call.
 */
package com.garrora.user.device.utils;

import android.app.Application;

public class TalDeviceStoreUtil implements ITalDeviceStoreUtil {
    private static TalDeviceStoreUtil instance = null;
    private ITalDeviceStoreUtil storeUtil = null;

    private TalDeviceStoreUtil(Application application) {
        storeUtil = new SPTalDeviceStoreUtil(application);
    }

    public static TalDeviceStoreUtil getInstance(Application application) {
        // Only the first call creates the instance, so Application arguments on later calls are
        // ignored.
        if (instance == null) {
            instance = new TalDeviceStoreUtil(application);
        }
        return instance;
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return storeUtil.getValue(key, defaultValue);
    }

    @Override
    public void setValue(String key, String value) {
        storeUtil.setValue(key, value);
    }
}

/*
 * Lazy singleton holding no state; getInstance returns the same object for whichever Application
 * is passed.
 */
package com.garrora.user.device.helper;

import android.app.Application;

/**
 * 地理位置信息（当前没有调用方读取位置）
 */
public class GeoInfoHelper {
    private static GeoInfoHelper instance;
    private GeoInfoHelper() {
    }

    public static synchronized GeoInfoHelper getInstance(Application application) {
        if (instance == null) {
            instance = new GeoInfoHelper();
        }
        return instance;
    }
}

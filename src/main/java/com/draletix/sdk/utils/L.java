package com.draletix.sdk.utils;

import android.util.Log;

/**
 * Debug log, called from Java as {@code L.INSTANCE.d(...)}.
 */
public final class L {

    public static final L INSTANCE = new L();

    private static final String TAG = "ZK";

    private L() {
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

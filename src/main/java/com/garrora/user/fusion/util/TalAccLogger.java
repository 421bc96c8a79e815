/*
 * Wraps android.util.Log, tagging every message with a fixed key. It writes only while the SDK
 * config's log flag is on, and it reads that flag on each call.
 */
package com.garrora.user.fusion.util;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.fusion.manager.TalAccSdk;

/**
 * 日志
 */
public class TalAccLogger {

    private String key;

    public TalAccLogger(String key) {
        // Null or empty keys fall back to the "TalFusion" tag.
        if(TextUtils.isEmpty(key)) {
            key = "TalFusion";
        }
        this.key=key;
    }

    public void d(Object msg) {
        if (TalAccSdk.getInstance().getConfig().isLog()) {
            // A null message is logged as the text "null" rather than failing.
            Log.d(key, msg != null ? msg.toString() : "null");
        }
    }

    public void e(Object msg) {
        if (TalAccSdk.getInstance().getConfig().isLog()) {
            Log.e(key, msg != null ? msg.toString() : "null");
        }

    }

    public void i(Object msg) {
        if (TalAccSdk.getInstance().getConfig().isLog()) {
            Log.i(key, msg != null ? msg.toString() : "null");
        }
    }

}

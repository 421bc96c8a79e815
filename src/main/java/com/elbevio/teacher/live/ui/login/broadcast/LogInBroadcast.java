/*
 * Logs the userName extra of any broadcast whose action equals loginAction, and ignores every
 * other action; nothing besides the debug log happens.
 */
package com.elbevio.teacher.live.ui.login.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draletix.sdk.utils.L;

/**
 * 登录广播
 */
public class LogInBroadcast extends BroadcastReceiver {
    public static String loginAction = "com.elbevio.teacher.live.login";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(loginAction)) {
            // getStringExtra gives null when the sender put no userName extra, and the log then
            // prints null.
            String name = intent.getStringExtra("userName");
            L.INSTANCE.d("LogInBroadcast currentName=" + name);
        }
    }
}

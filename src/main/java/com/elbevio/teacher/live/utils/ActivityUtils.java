package com.elbevio.teacher.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elbevio.teacher.live.logger.TlLog;

/**
 * Starts pages without letting a missing target crash the caller.
 */
public class ActivityUtils {

    private static final String TAG = "ActivityUtils";

    /**
     * Starts intent; from a non-Activity context it goes into a new task. A failure is logged.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            TlLog.logDebug(TAG, "startActivitySafely failed: " + e);
        }
    }
}

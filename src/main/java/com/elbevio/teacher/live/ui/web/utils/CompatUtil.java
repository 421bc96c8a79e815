/*
 * Reports whether the device runs Android 5.0 (API 21, Lollipop) or later.
 */
package com.elbevio.teacher.live.ui.web.utils;

import android.os.Build;

public class CompatUtil {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}

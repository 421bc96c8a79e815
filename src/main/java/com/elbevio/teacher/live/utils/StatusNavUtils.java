/*
 * Adjusts an activity's status bar. setLightStatusBar chooses system UI flags based on light or
 * dark content and the API level. setStatusBarColor lets the layout extend under a coloured status
 * bar. Both replace the decor view's whole flag set, so calling setStatusBarColor after
 * setLightStatusBar removes the light-status-bar flag.
 */
package com.elbevio.teacher.live.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbevio.teacher.live.logger.TlLog;

public class StatusNavUtils {


    /**
     * 设置StatusBar字体颜色
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        View decor = activity.getWindow().getDecorView();
        if (lightStatusBar) {
            // Dark status-bar icons exist only from API 23 (M), so the light flag is set only
            // there. API 21 and 22 leave the flags untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Below Lollipop, only the fullscreen layout flag is applied, the same as in the
                // dark branch.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replacing the flags without LIGHT_STATUS_BAR returns the icons to light.
                // LAYOUT_STABLE keeps the insets from changing as bars show or hide.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

    }


    /**
     * 设置状态栏颜色工具类
     */
    public static void setStatusBarColor(Activity activity, int color) {
        TlLog.logDebug("StatusNavUtils", "setStatusBarColor() called with: activity = [" + activity + "], color = [" + color + "]");
        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared first, because while they are set the window does
            // not draw the colour given to setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 布局延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour set on the next line to
            // be drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat no colour can be set; the status bar is only made translucent and the
            // color argument is not applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

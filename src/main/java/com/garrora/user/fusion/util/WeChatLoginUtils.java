/*
 * Uses the package manager to check whether login callbacks can reach this app and whether a fixed
 * other package is installed. Both checks return false for a null activity.
 */
package com.garrora.user.fusion.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

public class WeChatLoginUtils {

    /**
     * 应用声明了 <包名>.wxapi.WXEntryActivity 时才能收到微信登录的回调
     */
    public static boolean wechatLoginCallBackAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        String pkg = activity.getPackageName();
        try {
            // Looks for an activity named <package>.wxapi.WXEntryActivity inside this app.
            // NameNotFoundException means no such activity is declared.
            activity.getPackageManager().getActivityInfo(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXAppInstalled(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Reads the current package name and version name through the application context held by
 * TLApplication. Instead of passing exceptions on, both methods catch any exception and return an
 * empty string.
 */
package com.elbevio.teacher.live.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elbevio.teacher.live.context.TLApplication;
import com.draletix.common.utils.TextUtil;

/**
 * APP信息工具类
 */
public class AppInfoUtil {
    /**
     * 获取当前的包名
     */
    public static String getPackageName(){
        try {
            Context context = TLApplication.getApplication();
            String packageName = context.getPackageName();
            return packageName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前应用的版本名称
     */
    public static String getVersionName() {
        try {
            Context context = TLApplication.getApplication();
            // 获取包管理对象
            PackageManager pm = context.getPackageManager();
            // 获取包的信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            // Commas in the version name are turned into dots, so a name such as "3,2,1" is
            // returned as "3.2.1".
            return TextUtil.nonNull(packageInfo.versionName).replace(',', '.');
        } catch (Exception e) {
            return "";
        }
    }
}

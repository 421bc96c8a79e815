/*
 * Reports OS and app facts as a string map: the fixed os value, release, SDK level, package name,
 * default locale and app version.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 系统和应用信息
 */
public class SysInfoHelper {
    private static SysInfoHelper instance;
    private final Application application;

    private SysInfoHelper(Application application) {
        this.application = application;
    }

    public static synchronized SysInfoHelper getInstance(Application application) {
        if (instance == null) {
            instance = new SysInfoHelper(application);
        }
        return instance;
    }

    public Map<String, String> getInfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("os", "android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        map.put("package", application.getPackageName());
        // Locale toString, e.g. zh_CN.
        map.put("locale", Locale.getDefault().toString());
        // A failed lookup stores an empty app_version, so the key is present either way.
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            map.put("app_version", info.versionName);
        } catch (Exception e) {
            map.put("app_version", "");
        }
        return map;
    }
}

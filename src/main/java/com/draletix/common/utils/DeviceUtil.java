package com.draletix.common.utils;

import com.blankj.utilcode.util.AppUtils;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Whether the package manager knows the app with this package name.
     */
    public static boolean isAppInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }
}

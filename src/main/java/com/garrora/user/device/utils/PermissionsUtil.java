/*
 * Asks PackageManager whether the app's own package holds a named permission. Any exception is
 * logged under the tag TalDevice, and the method then returns false, as it does for a denied
 * permission.
 */
package com.garrora.user.device.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionsUtil {

    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            int res = context.getPackageManager().checkPermission(permission, context.getPackageName());
            hasPermission = (res == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            Log.e("TalDevice", "check permissions failed", e);
        }
        return hasPermission;
    }

}

/*
 * Shows a short toast; a null context or a null or empty message shows nothing.
 */
package com.garrora.user.fusion.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class TalAccToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is built on the application context, not on the context passed in.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

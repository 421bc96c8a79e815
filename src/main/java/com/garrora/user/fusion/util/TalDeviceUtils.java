/*
 * Collects device and app facts for the account code: process name, device ids, network and
 * carrier state, pixel sizes, status bar look, and the app's icon and label. Each method is a
 * standalone static query over Android system services. Only getOldDeviceId keeps state: it saves
 * the first device id it sees in the account store and returns that id from then on.
 */
package com.garrora.user.fusion.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.manager.TalAccSdk;

import java.util.List;

public class TalDeviceUtils {

    /**
     * 当前进程名，主进程与包名相同
     */
    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running-process list. When the list is null or
        // lacks the pid, API 28 and up asks Application directly, and older versions get an empty
        // string.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }

    /**
     * 设备SDK生成并保存的设备id
     */
    public static String getOnlyDeviceId() {
        return TalDeviceSdk.getInstance().getDeviceId();
    }

    /**
     * 账号SDK首次记录的设备id（sp_tal_acc_device_id），没有时记录当前设备id
     */
    public static String getOldDeviceId() {
        ITalAccStoreUtil store = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication());
        String oldId = store.getValue(TalAccConstant.SP_TAL_ACC_DEVICE_ID, "");
        // Only the first call with no stored value saves the current id. Later calls return that
        // saved id even if the device SDK's id changes.
        if (TextUtils.isEmpty(oldId)) {
            oldId = getOnlyDeviceId();
            store.setValue(TalAccConstant.SP_TAL_ACC_DEVICE_ID, oldId);
        }
        return oldId;
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network counts as available only when an active network exists and reports that it is
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * 按SIM卡运营商代码判断：mobile、unicom、telecom，无法判断时返回空串
     */
    public static String getCarrierTypeAsFarAsPossible(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty or missing operator code yields an empty string, and any code not listed below
        // yields "other".
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "mobile";
            case "46001":
            case "46006":
            case "46009":
                return "unicom";
            case "46003":
            case "46005":
            case "46011":
                return "telecom";
            default:
                return "other";
        }
    }

    public static int Dp2Px(Context context, float dp) {
        // applyDimension scales by screen density, and the result is rounded. At density 2.0, 16dp
        // gives 32px; at 1.5, 0.5dp gives 0.75, which rounds to 1.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 状态栏文字图标是否使用深色（浅色状态栏）
     */
    public static void setLightStatusBar(Window window, boolean light) {
        // Below API 23 the light status bar flag does not exist, so the call does nothing there.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // Reads the current flags and changes only the light status bar bit, so other system UI
        // flags on the window are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. A missing resource gives id
        // 0 and a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 应用图标
     */
    public static Bitmap getBitmap(Context context) {
        Drawable drawable;
        try {
            drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the icon is loaded from the app's own ApplicationInfo
            // instead.
            drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so each side is clamped to at least 1; a
        // plain color drawable becomes a 1x1 bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints nothing. Here they cover the
        // whole bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

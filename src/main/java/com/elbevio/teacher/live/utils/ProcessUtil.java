/*
 * Decides whether the caller runs in the app's main process. It finds this process's pid among the
 * running app processes and checks that its name equals the package name. A missing service, an
 * empty process list or any exception yields false.
 */
package com.elbevio.teacher.live.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 判断当前进程是不是主进程
 */
public class ProcessUtil {
    public static boolean isMainProcess(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null == mActivityManager) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
            if (null == procInfos || procInfos.size() == 0) {
                return false;
            }
            String mainProcessName = context.getPackageName();
            final int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                // A matching pid alone is not enough: a secondary process of the same app carries
                // a name that differs from the plain package name.
                if (info.pid == pid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}

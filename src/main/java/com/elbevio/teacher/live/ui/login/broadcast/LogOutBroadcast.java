package com.elbevio.teacher.live.ui.login.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draletix.sdk.utils.L;

/**
 * 退出广播接收器
 */
public class LogOutBroadcast extends BroadcastReceiver {
    public static String logoutAction = "com.elbevio.teacher.live.talacclogout";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the logout action is handled. Per the log text, type "0" means a normal exit and
        // any other value carries an error, but both cases post the same event.
        if (intent.getAction().equals(logoutAction)) {
            String type = String.valueOf(intent.getIntExtra("type", 0));
            String msg = intent.getStringExtra("msg");
            L.INSTANCE.d("LogOutBroadcast type(0表示正常退出，其他为错误信息)=" + type + ", msg=" + msg);
            //发送退出登录事件
            LiveEventBus.get("logout_event").a(Boolean.TRUE);
        }
    }
}

/*
 * Singleton event recorder: onSystem, onInterActive and onShow tag an event as sys, click or pv
 * and pass it to record, which writes one debug log line with the client id and the current time.
 */
package com.garrora.user.fusion.ums;

import android.util.Log;

import com.garrora.user.fusion.manager.TalAccSdk;

import java.util.Map;

/**
 * 埋点：系统事件、交互事件和页面展示，带上会话id和客户端id输出到日志
 */
public class TalAccUmsManager {
    private static final String TAG = "TalAccUms";
    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile TalAccUmsManager instance;

    private TalAccUmsManager() {
    }

    public static TalAccUmsManager getInstance() {
        if (instance == null) {
            synchronized (TalAccUmsManager.class) {
                if (instance == null) {
                    instance = new TalAccUmsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts maps with any value type, unlike the other two entry points, which require string
     * values.
     */
    public void onSystem(Map<String, ?> params, String eventId, String label) {
        record("sys", params, eventId, label);
    }

    public void onInterActive(Map<String, String> params, String eventId, String label) {
        record("click", params, eventId, label);
    }

    public void onShow(Map<String, String> params, String eventId, String label) {
        record("pv", params, eventId, label);
    }

    private void record(String type, Map<String, ?> params, String eventId, String label) {
        TalAccSdk sdk = TalAccSdk.getInstance();
        // The params map is printed through its toString, so large maps produce long log lines.
        Log.d(TAG, type + " event=" + eventId + " label=" + label + " client=" + sdk.getClienId()
                + " time=" + System.currentTimeMillis() + " params=" + params);
    }
}

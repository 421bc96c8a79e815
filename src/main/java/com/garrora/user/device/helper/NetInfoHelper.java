/*
 * Builds a two-entry map: net_type from the active network and operator from the SIM. net_type is
 * unknown without the permission, none when no network is connected, and otherwise wifi, mobile or
 * other by the network's type.
 */
package com.garrora.user.device.helper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.garrora.user.device.utils.PermissionsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络信息：网络类型（需要 ACCESS_NETWORK_STATE 权限）和运营商
 */
public class NetInfoHelper {
    private static NetInfoHelper instance;
    private final Application application;

    private NetInfoHelper(Application application) {
        this.application = application;
    }

    /**
     * The first Application passed is kept for all later calls.
     */
    public static synchronized NetInfoHelper getInstance(Application application) {
        if (instance == null) {
            instance = new NetInfoHelper(application);
        }
        return instance;
    }

    public Map<String, String> getInfoMap() {
        Map<String, String> map = new HashMap<>();
        String netType = "unknown";
        if (PermissionsUtil.hasPermission(application, Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like no connection, giving none.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                netType = "none";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = "mobile";
            } else {
                netType = "other";
            }
        }
        map.put("net_type", netType);
        // Read without any permission check; a missing TelephonyManager gives an empty operator.
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        map.put("operator", tm == null ? "" : tm.getSimOperator());
        return map;
    }
}

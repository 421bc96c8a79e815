package org.jaltavia.sdk.adapter.utils;

public class NetworkUtils {
    /** Whether a network is connected. */
    public static boolean c() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}

/*
 * Eager singleton that gathers device, network and system info from the device SDK, adds the SDK
 * version and sends it all as one SDKStart system event.
 */
package com.garrora.user.fusion.ums;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.manager.TalAccSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 启动时上报一次设备、网络和系统信息
 */
public class TalAccStrReporter {
    private static final TalAccStrReporter instance = new TalAccStrReporter();

    private TalAccStrReporter() {
    }

    public static TalAccStrReporter getInstance() {
        return instance;
    }

    public void report() {
        // Nothing is sent when the device SDK is not initialized, and the call is not retried.
        if (!TalDeviceSdk.getInstance().isInitialized()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // putAll in this order lets later maps overwrite keys from earlier ones, and sdk_version
        // is put last so it always wins.
        params.putAll(TalDeviceSdk.getInstance().getDeviceInfo());
        params.putAll(TalDeviceSdk.getInstance().getNetInfo());
        params.putAll(TalDeviceSdk.getInstance().getSysInfo());
        params.put("sdk_version", TalAccSdk.getInstance().getSDKVersion());
        TalAccUmsManager.getInstance().onSystem(params, "SDKStart", "SDK启动");
    }
}

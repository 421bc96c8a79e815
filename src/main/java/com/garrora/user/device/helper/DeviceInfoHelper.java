/*
 * Gathers a device id with brand, model, manufacturer and screen data into a string map. The id is
 * loaded from TalDeviceStoreUtil under KEY_DEVICE_ID on first use, created as a hyphen-free random
 * UUID and stored when absent, and then cached in the field.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 设备信息和设备id。设备id首次生成后保存在 TalAccDeviceSp 中，之后不变
 */
public class DeviceInfoHelper {
    private static final String KEY_DEVICE_ID = "tal_device_id";
    /**
     * The first Application passed is kept; later calls ignore their argument.
     */
    private static DeviceInfoHelper instance;
    private final Application application;
    private String deviceId;

    private DeviceInfoHelper(Application application) {
        this.application = application;
    }

    public static synchronized DeviceInfoHelper getInstance(Application application) {
        if (instance == null) {
            instance = new DeviceInfoHelper(application);
        }
        return instance;
    }

    /**
     * Synchronized so two first callers can't create and store two different ids.
     */
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            TalDeviceStoreUtil store = TalDeviceStoreUtil.getInstance(application);
            deviceId = store.getValue(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                // A UUID of 36 characters becomes 32 hex characters once its four hyphens are
                // removed.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                store.setValue(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    public Map<String, String> getInfoMap() {
        Map<String, String> map = new HashMap<>();
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        map.put("device_id", getDeviceId());
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);
        // Width by height in pixels, e.g. 1080x2340, as the display reports them at call time.
        map.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        map.put("density", String.valueOf(dm.density));
        return map;
    }
}

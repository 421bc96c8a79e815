/*
 * Keeps one eagerly created SDK object that reaches device, network and system information through
 * helper objects built from an Application. The helpers exist only after init has been called with
 * a non-null Application. Until then every helper getter, and every info or device-id method that
 * goes through one, throws IllegalStateException. After a successful init, later init calls change
 * nothing and return true.
 */
package com.garrora.user.device.openapi;

import android.app.Application;

import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.helper.GeoInfoHelper;
import com.garrora.user.device.helper.NetInfoHelper;
import com.garrora.user.device.helper.SysInfoHelper;

import java.util.Map;

public class TalDeviceSdk {
    /**
     * Built when the class loads, and the private constructor means getInstance always returns
     * this same object.
     */
    private static TalDeviceSdk instance = new TalDeviceSdk();

    private Application application = null;
    private DeviceInfoHelper deviceInfoHelper = null;
    private GeoInfoHelper geoInfoHelper = null;
    private NetInfoHelper netInfoHelper = null;
    private SysInfoHelper sysInfoHelper = null;
    /**
     * Becomes true only at the end of init, once all four helper fields are assigned; the getters
     * check it.
     */
    private boolean initialized = false;

    private TalDeviceSdk() {

    }

    public static TalDeviceSdk getInstance() {
        return instance;
    }

    /**
     * get the device info
     */
    public Map<String, String> getDeviceInfo() {
        // The same check protects getNetInfo, getSysInfo and getDeviceId, since each calls its
        // helper getter first.
        return getDeviceInfoHelper().getInfoMap();
    }

    public DeviceInfoHelper getDeviceInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return deviceInfoHelper;
    }

    /**
     * get the net info
     */
    public Map<String, String> getNetInfo() {
        return getNetInfoHelper().getInfoMap();
    }

    public NetInfoHelper getNetInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return netInfoHelper;
    }

    /**
     * get the system info
     */
    public Map<String, String> getSysInfo() {
        return getSysInfoHelper().getInfoMap();
    }

    public SysInfoHelper getSysInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return sysInfoHelper;
    }

    /**
     * get the device id
     */
    public String getDeviceId() {
        return getDeviceInfoHelper().getDeviceId();
    }

    public boolean init(Application application) {
        // Any later call returns early, so an Application passed afterwards is ignored and the
        // helpers are not replaced.
        if (initialized) {
            return true;
        }

        // A null Application leaves the SDK uninitialized, so the getters keep throwing.
        if (application == null) {
            return false;
        }

        this.application = application;

        // Each helper comes from its own getInstance, and all of them receive the same
        // Application.
        deviceInfoHelper = DeviceInfoHelper.getInstance(application);
        geoInfoHelper = GeoInfoHelper.getInstance(this.application);
        netInfoHelper = NetInfoHelper.getInstance(this.application);
        sysInfoHelper = SysInfoHelper.getInstance(this.application);
        // The flag is set only after every helper is assigned, so a getter that passes the check
        // returns an assigned helper.
        initialized = true;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

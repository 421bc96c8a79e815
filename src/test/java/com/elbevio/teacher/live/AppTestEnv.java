package com.elbevio.teacher.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import com.blankj.utilcode.util.Utils;
import com.elbevio.teacher.live.context.AppInitialize;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ThreadPoolExecutor;
import standin.StandIns;

/** What the start and the job tests share: the stand-in servers, and what Robolectric's device lacks. */
public final class AppTestEnv {
    private AppTestEnv() {
    }

    /**
     * Starts the stand-in servers on 127.0.0.1 with the app's hosts pointed at them, and gives the
     * Wi-Fi a DHCP record: the request headers carry the Wi-Fi address, and Robolectric has none.
     */
    public static StandIns start() {
        StandIns standIns = StandIns.start();
        shadowOf((WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        return standIns;
    }

    /**
     * The account SDK is a singleton initialised once per class loader: leave it new for the next
     * test, and the app not initialised, so that its start initialises the SDK again.
     */
    public static void forgetAccountSdk() throws Exception {
        // let the SDK's requests in flight finish first: they read the SDK's singletons
        Field pool = TalHttpManager.class.getDeclaredField("executor");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(TalHttpManager.getInstance());
        for (int i = 0; i < 100 && executor.getActiveCount() > 0; i++) Thread.sleep(50);
        Field initialized = AppInitialize.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        for (Class<?> type : new Class<?>[] {TalAccSdk.class, TalAccStoreUtil.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}

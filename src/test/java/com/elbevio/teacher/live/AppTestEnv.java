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
        Field initialized = AppInitialize.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        Field pool = TalHttpManager.class.getDeclaredField("executor");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(TalHttpManager.getInstance());
        // Requests still in flight read the SDK's singletons and would make them anew without an
        // application: forget them once the requests are done, and again after any late one.
        for (int round = 0; round < 2; round++) {
            for (int i = 0, idle = 0; i < 250 && idle < 5; i++) {
                idle = executor.getActiveCount() == 0 && executor.getQueue().isEmpty() ? idle + 1 : 0;
                Thread.sleep(20);
            }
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
}

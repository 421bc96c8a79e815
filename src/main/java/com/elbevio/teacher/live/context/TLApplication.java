/*
 * Application class that reads the local environment flag, keeps itself for static access and
 * hands startup to AppInitialize. onCreate sets ZKBase's debug flag and the static instance before
 * calling AppInitialize.init, so the setup code sees both. It then logs process and device details
 * and, in the test environment, warns with a toast.
 */
package com.elbevio.teacher.live.context;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.utils.AppChannelUtils;
import com.elbevio.teacher.live.utils.TLRequestHeaderUtils;
import com.draletix.common.context.BaseContext;
import com.draletix.sdk.ZKBase;
import com.draletix.sdk.base.ZKBaseApplication;

import org.jetbrains.annotations.Nullable;

public class TLApplication extends ZKBaseApplication {

    private static Context      appContext;
    private static TLApplication instance;

    /**
     * Reads the channel from AppChannelUtils on every call instead of caching it.
     */
    public static String getChannel() {
        return AppChannelUtils.getAppChannel();
    }

    /**
     * Null until onCreate runs. Code without an activity, such as the deep link and download
     * classes, uses it as its context.
     */
    public static Application getApplication() {
        return instance;
    }

    @Override
    protected void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // MultiDex.install loads the secondary dex files on platforms without built-in multidex,
        // before any class in them is needed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag is false when the key is absent, so the app uses the normal environment unless
        // the flag was saved.
        final boolean isDebug = SPUtils.getInstance().getBoolean("key_local_env_state");
        ZKBase.Companion.setDebug(isDebug);
        appContext = getApplicationContext();
        instance = this;
        BaseContext.initContext(appContext);
        AppInitialize.getInstance().init(this);

        // Logs the process name, product code, channel and device id, so each process's start can
        // be told apart in logs.
        Log.d(TLApplication.class.getSimpleName(), "TLApplication isDebug=" + isDebug
                + ", processName=" + ProcessUtils.getCurrentProcessName()
                + ", talClientId=" + UserInfoManager.getInstance().getProductCode()
                + ", channel=" + AppChannelUtils.getAppChannel()
                + ", utDeviceId=" + TLRequestHeaderUtils.getDeviceId()
                + ", isMainProcess=" + ProcessUtils.isMainProcess());
        if (isDebug) {
            ToastUtils.showLong("当前为测试环境，请切换到测试网络环境");
        }
    }
}

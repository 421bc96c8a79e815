/*
 * Acts as the process-wide entry point of an account SDK, created once through getInstance and set
 * up by init. init stores the client id, application and both configs, persists the configs to
 * shared preferences, hooks activity lifecycle, network and broadcast events, starts a session and
 * then requests server init data. In the success callback the server init entity is merged with
 * the copy cached in shared preferences. A second list request refreshes the packages when the
 * package MD5 changed, before the entity is cached and a phone number pre-login starts. The
 * config, tourist config and init entity getters fall back to shared preferences when their field
 * is empty. Some steps run only in the main process, found by comparing the package name with the
 * current process name.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccInitListEntity;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.ums.TalAccStrReporter;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.MD5Utils;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.util.Locale;

/**
 * global config class
 *
 */
public class TalAccSdk {

    public static final String TAG = "TalFusion";
    public static final String ERROR = "TalError";
    /**
     * Set by the first successful init; after that, init returns 0 at once and ignores its
     * arguments.
     */
    private boolean isInited;
    private Application mApplication;
    /**
     * Client id given to init; here it is only stored and handed back by getClienId.
     */
    private String clienId;
    private String packageName;
    //全局的config，包括log，debug等参
    private TalAccSdkConfig mConfig;
    /**
     * Language tag written by setLocale, either language-country such as "en-US" or the literal
     * "default".
     */
    private String localeStr;
    /**
     * Created lazily by getInstance under a class lock; the constructor is private, so getInstance
     * is the only way to get an instance.
     */
    private static TalAccSdk instance;
    /**
     * A single listener set through registerActivityListener; only created and destroyed events
     * are forwarded to it.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    //init接口获取到的返回值
    private TalAccInitEntity mInitEntity;
    //游客配置文件的参数
    private volatile TalAccTouristConfig tConfig;
    /**
     * Starts as true, so before the first network callback the network counts as up; read only on
     * API 24 and above.
     */
    private boolean isNetAvailable = true;
    /**
     * Milliseconds timestamp of the last init config request, also writable through setUpdateTime.
     */
    private long updateTime;
    /**
     * Started minus stopped activities; for example two starts and one stop give 1, so
     * isFrontRunning is true.
     */
    private int startCount;

    private TalAccSdk() {
        startCount = 0;
    }

    /**
     * 获取init接口的数据
     */
    private void getInitConfig() {
        // A secondary process has a name such as "pkg:remote", which differs from the package
        // name, so it sends no event and no request.
        if (!mApplication.getPackageName()
                .equals(TalDeviceUtils.getCurProcessName(mApplication))) {
            return;
        }
        // Taken before the request is sent, so it marks when the request started, not when it
        // succeeded.
        updateTime = System.currentTimeMillis();
        TalAccUmsManager.getInstance().onSystem(null, "SDKInit", "SDK初始化");
        initSdk();
    }

    public static TalAccSdk getInstance() {
        if (instance == null) {
            synchronized (TalAccSdk.class) {
                if (instance == null) {
                    instance = new TalAccSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the tourist config from memory or, failing that, from the "sp_tal_acc_tourist_config"
     * preference. If nothing was stored or parsing fails, it throws IllegalStateException, so
     * every caller needs init to have stored a tourist config first.
     */
    private TalAccTouristConfig gettConfig() {
        if (tConfig == null) {
            String talTouristConfigStr = TalAccStoreUtil.getSharedPrefUtil(mApplication)
                    .getValue(
                            "sp_tal_acc_tourist_config", "");
            try {
                tConfig = JSON.parseObject(talTouristConfigStr, TalAccTouristConfig.class);
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger(TAG).i(Thread.currentThread().getStackTrace()[1].getMethodName()+"发生的异常是: " +e);
            }
        }
        if (tConfig == null) {
            throw new IllegalStateException("必须先初始化");
        }
        return tConfig;
    }

    /**
     * Listens for the action from getUpdateAction on the application context; init's isInited
     * guard means it runs once per process.
     */
    private void initBroadcast() {
        IntentFilter filter = new IntentFilter(getUpdateAction());
        mApplication.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        }, filter);
    }

    /**
     * Posts the tourist type and auto flags as strings to the init URL. On success, the reply
     * becomes mInitEntity, either merged with the cached entity or completed by a list request,
     * and is then cached.
     */
    private void initSdk() {
        TalHttpRequestParams requestParams = new TalHttpRequestParams();
        requestParams.addBodyParam("tourist_type", gettConfig().getTouristTypeString());
        requestParams.addBodyParam("tourist_auto",
                gettConfig().getTouristAutoString());
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SDK_INIT(),
                requestParams, new TalHttpCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        // A null response leaves mInitEntity and the cache unchanged and skips the
                        // pre-login.
                        if (response == null) {
                            return;
                        }
                        // The entity cached by an earlier run; an empty value or a parse failure
                        // leaves it null, which forces the list refresh below.
                        TalAccInitEntity localInitEntity = null;
                        try {
                            String localConfig = TalAccStoreUtil.getSharedPrefUtil(mApplication)
                                    .getValue("sp_tal_acc_init_config", "");
                            if (!TextUtils.isEmpty(localConfig)) {
                                localInitEntity = JSON
                                        .parseObject(localConfig, TalAccInitEntity.class);
                            }
                        } catch (Exception e) {
                            TalAccLoggerFactory.getLogger(TAG).i("获取local entity异常: "+e);
                        }

                        TalAccInitEntity finalEntity = null;
                        try {
                            finalEntity = JSON.parseObject(response.toString(), TalAccInitEntity.class);
                            if (TalAccSdk.getInstance().getConfig().isDebug()) {
                            }
                        } catch (Exception e) {
                            TalAccLoggerFactory.getLogger(TAG).i(Thread.currentThread().getStackTrace()[1].getMethodName()+"发生的异常是: " +e);
                        }

                        // When the reply cannot be parsed, nothing is stored and the earlier cache
                        // stays as it was.
                        if (finalEntity == null) {
                            return;
                        }

                        // An array lets the anonymous list callback reach the fresh entity; slot 0
                        // is the server entity that the callback completes.
                        TalAccInitEntity[] finalEntities = new TalAccInitEntity[]{finalEntity, localInitEntity};
                        //假如本后台显示配置有变化
                        if ((localInitEntity == null) || TextUtils
                                .isEmpty(localInitEntity.getPkg_md5()) || !localInitEntity
                                .getPkg_md5()
                                .equals(finalEntity.getPkg_md5())) {
                            // The list request carries no body parameters of its own, only the
                            // defaults added by postWithDefaultParam.
                            TalHttpManager.getInstance()
                                    .postWithDefaultParam(TalAccConstant.GET_TAL_URL_SDK_LIST(),
                                            new TalHttpRequestParams(), new TalHttpCallBack() {
                                                @Override
                                                public void onError(int i, String s) {
                                                    super.onError(i, s);
                                                    TalAccLoggerFactory.getLogger(TAG).i("获取init list on error:"+s);
                                                    // On a list error the pre-login still runs, but
                                                    // mInitEntity and the cache keep their earlier
                                                    // values.
                                                    prePhoneNumberLogin();
                                                }

                                                @Override
                                                public void onSuccess(Object response) {
                                                    try {
                                                        TalAccInitListEntity talAccInitListEntity = JSON
                                                                .parseObject(response.toString(),
                                                                        TalAccInitListEntity.class);
                                                        // The list MD5 replaces the server one, so the next
                                                        // init compares against it. The packages are
                                                        // appended to those already on the server entity.
                                                        finalEntities[0]
                                                                .setPkg_md5(talAccInitListEntity.getMd5());
                                                        finalEntities[0].getPackages()
                                                                .addAll(talAccInitListEntity.getPackages());
                                                    } catch (Exception e) {
                                                        TalAccLoggerFactory.getLogger(TAG).i("获取init list异常: "+e);
                                                        // If parsing or appending fails, for instance when
                                                        // getPackages returns null, the emptied MD5 makes
                                                        // the next init fetch the list again.
                                                        finalEntities[0].setPkg_md5("");
                                                    } finally {
                                                        // In the finally block, the entity is stored and
                                                        // cached and the pre-login runs whether or not the
                                                        // list was merged.
                                                        mInitEntity = finalEntities[0];
                                                        TalAccStoreUtil.getSharedPrefUtil(mApplication)
                                                                .setValue("sp_tal_acc_init_config",
                                                                        JSON.toJSONString(mInitEntity));
                                                        prePhoneNumberLogin();
                                                    }
                                                }
                                            });
                        } else {
                            // When the MD5 is unchanged, the server entity is kept, but clients
                            // and packages come from the cache because no list was fetched.
                            mInitEntity = finalEntity;
                            mInitEntity.setClients(localInitEntity.getClients());
                            mInitEntity.setPackages(localInitEntity.getPackages());
                            TalAccStoreUtil.getSharedPrefUtil(mApplication)
                                    .setValue("sp_tal_acc_init_config",
                                            JSON.toJSONString(mInitEntity));
                            prePhoneNumberLogin();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors are only logged in debug mode. getConfig may itself write a
                        // default config and send another init request.
                        if (TalAccSdk.getInstance().getConfig().isDebug()) {
                            Log.e(TAG, "onError: 初始化参数与服务端配置不一致");
                        }
                    }
                });
    }

    /**
     * Each init in the main process makes a new session id: the MD5 of the device id joined with
     * the current milliseconds, stored under "sp_tal_umsagemt_session".
     */
    private void initSession(Application application) {
        if (application.getPackageName()
                .equals(TalDeviceUtils.getCurProcessName(application))) {
            String sessionId = MD5Utils
                    .disgest(TalDeviceUtils.getOnlyDeviceId() + System.currentTimeMillis());
            TalAccStoreUtil.getSharedPrefUtil(application)
                    .setValue("sp_tal_umsagemt_session", sessionId);
        }
    }

    /**
     * Runs only in the main process and relies on the API factory returning a TalAccQuickLoginImp,
     * since the result is cast to that type.
     */
    private void prePhoneNumberLogin() {
        if (!mApplication.getPackageName().
                equals(TalDeviceUtils.getCurProcessName(mApplication))) {
            return;
        }
        //预获取phone number
        ((TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi())
                .autoPrePhoneNumberLogin(mApplication);
    }

    /**
     * Counts starts and stops for isFrontRunning. mLifecycleCallbacks is read at each event, so a
     * listener set after init still receives later created and destroyed events.
     */
    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                startCount--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startCount++;
                TalAccLoggerFactory.getLogger(TAG).i( activity.getClass().getName() + "start");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mLifecycleCallbacks != null) {
                    mLifecycleCallbacks.onActivityDestroyed(activity);
                }
                TalAccLoggerFactory.getLogger(TAG).i( activity.getClass().getName() + "destroy");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (mLifecycleCallbacks != null) {
                    mLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
                }
                // A logging failure is swallowed here; the forwarding call above is outside this
                // try.
                try {
                    TalAccLoggerFactory.getLogger(TAG).i( activity.getClass().getName() + "create");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * On API 24 and above, tracks the default network in isNetAvailable. Any exception during
     * registration is printed and ignored, and the flag then stays at its last value.
     */
    private void registerNetworkCallback(Application application) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            // Below API 24 no callback is registered; isNetAvailable() asks the device there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager
                        .registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                super.onAvailable(network);
                                Log.i(TAG, "network available");
                                // Called by the system when a default network appears; onLost and
                                // onUnavailable below set the flag back to false.
                                isNetAvailable = true;
                            }

                            @Override
                            public void onLost(Network network) {
                                super.onLost(network);
                                Log.i(TAG, "network lost");
                                isNetAvailable = false;
                            }

                            @Override
                            public void onUnavailable() {
                                super.onUnavailable();
                                Log.i(TAG, "network unavailable");
                                isNetAvailable = false;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the config in memory and in preferences, then calls getInitConfig, so every call
     * also sends a new init request from the main process.
     */
    private void setConfig(TalAccSdkConfig config) {
        this.mConfig = config;
        TalAccStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("sp_tal_acc_config",
                        JSON.toJSONString(mConfig));
        /*
          init must be after config since init need config
         */
        getInitConfig();
    }

    public Application getApplication() {
        return mApplication;
    }

    public String getClienId() {
        return clienId;
    }

    /**
     * Rereads "sp_tal_acc_config" on every call, so the stored copy overwrites the field. Only
     * when nothing is stored and the field is null does it store a default with debug and log off
     * through setConfig, which also triggers an init request.
     */
    public TalAccSdkConfig getConfig() {
        try {
            String strConfig = TalAccStoreUtil.getSharedPrefUtil(mApplication)
                    .getValue("sp_tal_acc_config", "");
            if (!TextUtils.isEmpty(strConfig)) {
                mConfig = JSON.parseObject(strConfig, TalAccSdkConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "config = null", e);
        }
        if (mConfig == null) {
            Log.e(TAG, "config = null");
            setConfig(new TalAccSdkConfig().setDebug(false).setLog(false));
        }
        return mConfig;
    }

    /**
     * Delegates to TalDeviceUtils; the result does not depend on init having run.
     */
    public String getDeviceId() {
        return TalDeviceUtils.getOnlyDeviceId();
    }

    /**
     * Action names are the package name plus a fixed suffix, for example
     * "com.example.app.talaccheart".
     */
    public String getHeartAction() {
        return mApplication.getPackageName() + ".talaccheart";
    }

    /**
     * Reads from memory, then from the cache with "{}" as the fallback, so an empty cache gives an
     * empty entity. A parse failure also ends in a new empty entity, so the method never returns
     * null.
     */
    public TalAccInitEntity getInitEntity() {
        if (mInitEntity == null) {
            String value = TalAccStoreUtil.getSharedPrefUtil(mApplication)
                    .getValue(
                            "sp_tal_acc_init_config", "{}");
            try {
                mInitEntity = JSON.parseObject(value, TalAccInitEntity.class);
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger(TAG).i(Thread.currentThread().getStackTrace()[1].getMethodName()+"发生的异常是: " +e);
            }
        }
        if (mInitEntity == null) {
            mInitEntity = new TalAccInitEntity();
        }
        return mInitEntity;
    }

    /**
     * Uses the field unless it is empty or "default". Otherwise it reads the stored language,
     * which falls back to "default", and read errors are ignored.
     */
    public String getLocaleStr() {
        String localeStr = this.localeStr;
        if (TextUtils.isEmpty(localeStr) || localeStr.equals("default")) {
            localeStr = "default";
            try {
                localeStr = TalAccStoreUtil.getSharedPrefUtil(mApplication)
                        .getValue("sp_tal_acc_language", "default");
            } catch (Exception e) {
            }
        }
        return localeStr;
    }

    public String getLogoutAction() {
        return mApplication.getPackageName() + ".talacclogout";
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * A fixed string that does not depend on init.
     */
    public String getSDKVersion() {
        return "1.14.23";
    }

    /**
     * Reads the tourist config, so it throws IllegalStateException when no tourist config was ever
     * stored.
     */
    protected int getTouristAutoType() {

        return gettConfig()
                .getTouristAuto();

    }

    /**
     * Same lookup as getTouristAutoType, with the same precondition.
     */
    protected int getTouristType() {
        return gettConfig()
                .getTouristType();
    }

    public String getUpdateAction() {
        return mApplication.getPackageName() + ".updateTalAcc";
    }

    /**
     * Holds the time stored by getInitConfig or setUpdateTime; it is 0 before either runs.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 最开始必须要调用的方法，用于初始化sdk数据
     *
     * @param clienId     sdk分配的客户端id
     * @param application application
     * @param mConfig     sdk配置参数 参考@TalAccSdkConfig
     * @return 0 初始化成功 -1初始化失败
     * 失败的条件,<1>clienid，<2>application
     * @Deprecated use {{@link #init(String, Application, TalAccSdkConfig, TalAccTouristConfig)}}
     */
    @Deprecated
    public int init(String clienId, Application application, @Nullable TalAccSdkConfig mConfig) {
        // Delegates with TalAccTouristConfig.getDefault() as the tourist config.
        TalAccTouristConfig config = TalAccTouristConfig.getDefault();
        return init(clienId, application, mConfig, config);
    }

    /**
     * 最开始必须要调用的方法，用于初始化sdk数据
     *
     * @param clienId      sdk分配的客户端id
     * @param mApplication application
     * @param mConfig      sdk配置参数 参考@TalAccSdkConfig
     * @param tConfig      为了区分不同业务功能是否开启游客功能
     *                     为了使此参数不需要在init接口里面传递 使用两个字段来标识 一个是游客类型 另一个是游客是否自动游客登录。
     *                     这两个字段是在 init接口已经说明过。
     * @return 0 初始化成功 -1初始化失败
     */
    public int init(String clienId, Application mApplication, @Nullable TalAccSdkConfig mConfig,
                    @NonNull TalAccTouristConfig tConfig) {
        // A repeated call succeeds without applying the new client id, application or configs.
        if (isInited) {
            return 0;
        }
        // An empty client id or a null application returns -1 and stores nothing, so a later call
        // may still succeed.
        if (TextUtils.isEmpty(clienId) || mApplication == null) {
            return -1;
        }
        this.clienId = clienId;
        packageName = mApplication.getPackageName();
        this.mApplication = mApplication;
        // Lifecycle counting starts here; the isInited guard keeps this from running twice.
        registerLifecycle(mApplication);
        // A null config becomes a default TalAccSdkConfig, which is persisted next.
        if (mConfig == null) {
            this.mConfig = new TalAccSdkConfig();
        } else {
            this.mConfig = mConfig;
        }
        // The device SDK is set up before the session id and init request below.
        TalDeviceSdk.getInstance().init(mApplication);
        TalAccStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("sp_tal_acc_config",
                        JSON.toJSONString(this.mConfig));
        // Kept in memory and in preferences, because gettConfig, used by initSdk, throws without
        // one.
        this.tConfig = tConfig;
        //update cache tConfig
        TalAccStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("sp_tal_acc_tourist_config",
                        JSON.toJSONString(tConfig));
        TalAccSessionApiImp.getInstance().initBroadCast();
        TalAccSessionApiImp.getInstance().initStorage();
        // Marked as initialized before the network, session, init request and broadcast steps run.
        isInited = true;
        registerNetworkCallback(mApplication);

        initSession(mApplication);
        // Runs after both configs are set, since initSdk reads the tourist config and its
        // callbacks read the SDK config.
        getInitConfig();
        initBroadcast();
        TalAccStrReporter.getInstance().report();
        return 0;
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isFrontRunning() {
        return startCount > 0;
    }

    /**
     * Logs an error when init has not completed, but never throws.
     */
    public boolean isInited() {
        if (!isInited) {
            Log.e(TAG, "talaccsdk uninit");
        }
        return isInited;
    }

    public boolean isNetAvailable() {
        // From API 24 this returns the flag kept by the network callback; older versions query the
        // device directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isNetAvailable;
        } else {
            return TalDeviceUtils.isNetWorkAvailable(mApplication);
        }
    }

    /**
     * get logout broadcast receiver
     *
     * @param broadcastReceiver receiver for the logout action
     */
    public void registLogoutBroadcast(BroadcastReceiver broadcastReceiver) {
        // Registers the caller's receiver for package plus ".talacclogout" on the application
        // context, so init must have set mApplication.
        IntentFilter intentFilter = new IntentFilter(getLogoutAction());
        mApplication.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    void registerActivityListener(Application.ActivityLifecycleCallbacks activityCallBack) {
        mLifecycleCallbacks = activityCallBack;
    }

    /**
     * 设置语言
     *
     * @param locale 目标语言，不支持时使用default
     */
    public void setLocale(@Nullable Locale locale) {
        // The language is applied to the application only after init has set it.
        Locale supportLanguage = TalAccLanguageUtils.getSupportLanguage(locale);
        if (mApplication != null) {
            TalAccLanguageUtils.setLanguage(mApplication, supportLanguage);
        }
        // A supported Locale such as en_US is stored as "en-US"; an unsupported one is stored as
        // "default".
        localeStr = TalAccLanguageUtils.isSupportLanguage(locale) ?
                locale.getLanguage() + "-" + locale.getCountry() : "default";
        TalAccStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("sp_tal_acc_language",
                        localeStr);
    }

    //update init config time
    public void setUpdateTime(long time) {
        // Overwrites the timestamp that getInitConfig records when it sends an init request.
        updateTime = time;
    }
}

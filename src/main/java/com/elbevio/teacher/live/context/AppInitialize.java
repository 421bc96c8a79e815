/*
 * Runs the app's startup setup once the user's stored privacy consent flag is set. Logging and IP
 * prefetch run in every process. Networking, page state layouts, the debug profiler, analytics,
 * crash reporting, the account SDK with its login and logout broadcasts, and the video player are
 * set up only in the main process. TLApplication.onCreate calls init, which forwards to initAll.
 * initAll is public, so it can also be called later. Several steps read ZKBase's debug flag, so
 * that flag has to be set before initAll runs.
 */
package com.elbevio.teacher.live.context;

import android.app.Application;
import android.content.IntentFilter;

import com.baijiayun.BJYPlayerSDK;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.ui.PageUiStatusManager;
import com.elbevio.teacher.live.common.http.interceptor.CommonParamsInterceptor;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.constant.TalLoginConstants;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.managers.TLCommonCacheManager;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.login.broadcast.LogInBroadcast;
import com.elbevio.teacher.live.ui.login.broadcast.LogOutBroadcast;
import com.elbevio.teacher.live.utils.ProcessUtil;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;
import com.evrirex.lib.xesdebug.asprofiler.no.op.RegisterNet;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.sdk.ZKBase;
import com.draletix.sdk.utils.L;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppInitialize implements TalLoginConstants {

    /**
     * Becomes true only when initAll reaches its end with consent given, and stays false
     * otherwise, even after init has been called.
     */
    private static boolean initialized;
    private static AppInitialize instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AppInitialize getInstance() {
        if (instance == null) {
            instance = new AppInitialize();
        }
        return instance;
    }

    /**
     * init crash report
     */
    private void initCrashReport(Application applicationContext) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(applicationContext);
        strategy.setUploadProcess(true);
        // Crash reports are tagged with the same channel that the analytics init receives.
        strategy.setAppChannel(TLApplication.getChannel());
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initUiStatus() {
        // Static layout ids given to PageUiStatusManager for its retry, loading and empty views.
        PageUiStatusManager.retryLayoutId = R.layout.view_common_base_retry_view;
        PageUiStatusManager.loadingLayoutId = R.layout.view_common_base_loading_view;
        PageUiStatusManager.emptyLayoutId = R.layout.view_common_base_empty_view;
    }

    /**
     * 扫描内存检测，仅调试模式
     */
    private void initProfiler(Application applicationContext) {
        // Outside debug mode the profiler is not started at all.
        if (!ZKBase.Companion.isDebug()) {
            return;
        }
        AsProfilerManager.getInstance().init(applicationContext);
        // An anonymous RegisterNet with no overrides, so its default behaviour applies.
        AsProfilerManager.getInstance().attachNet(new RegisterNet() {
        });
    }

    private void initReserved(Application applicationContext) {

    }

    /**
     * network 访问网路
     */
    private void initOkGo(Application applicationContext) {
        // Any exception while building or installing the client is swallowed, so startup goes on.
        try {
            //构建OkHttpClient的建造者
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //可以设置很多的参数
            builder.connectTimeout(10, TimeUnit.SECONDS);     //设置连接超时时间
            builder.readTimeout(10, TimeUnit.SECONDS);        //设置所有网络读取超时时间
            builder.writeTimeout(10, TimeUnit.SECONDS);       //设置所有网络写入超时时间
            // Hostname checks go through SafeHostnameVerifier, which passes each one to the
            // platform default.
            builder.hostnameVerifier(new SafeHostnameVerifier());
            // 日志拦截器，仅调试模式打印请求内容
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY logs headers and bodies of requests and responses in debug mode, and NONE logs
            // nothing otherwise.
            interceptor.setLevel(ZKBase.Companion.isDebug()
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);
            // This interceptor is added before the common params interceptor, so it logs each
            // request as it was before those parameters are added.
            builder.addInterceptor(interceptor);
            //通用的请求参数拦截器
            builder.addInterceptor(new CommonParamsInterceptor());
            // OkGo uses this client for its requests and retries a failed request up to 2 times.
            OkGo.getInstance()
                    .init(applicationContext)
                    .setOkHttpClient(builder.build())
                    .setRetryCount(2);
        } catch (Exception e) {

        }
    }

    /**
     * Each check goes to HttpsURLConnection's default hostname verifier, the one used when no
     * custom verifier is set.
     */
    private class SafeHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private void initTalAccSdk() {

        TalAccSdk talAccSdk = TalAccSdk.getInstance();
        L.INSTANCE.d("initTallaccSdk start");

        TalAccSdkConfig talAccSdkConfig = new TalAccSdkConfig();
        // The debug flag also switches on the SDK's debug mode and its logging.
        talAccSdkConfig.setDebug(ZKBase.Companion.isDebug());
        talAccSdkConfig.setLog(ZKBase.Companion.isDebug());

        // The SDK is keyed by the product code from UserInfoManager and uses the default tourist
        // config.
        talAccSdk.init(UserInfoManager.getInstance().getProductCode(), Utils.getApp(), talAccSdkConfig, TalAccTouristConfig.getDefault());

        LogOutBroadcast talAccBroadcast = new LogOutBroadcast();
        // Logout events arrive through the SDK's own registration. Login events arrive through a
        // receiver registered below on the application for LogInBroadcast.loginAction.
        talAccSdk.registLogoutBroadcast(talAccBroadcast);

        IntentFilter intentFilter = new IntentFilter(LogInBroadcast.loginAction);
        LogInBroadcast logInBroadcast = new LogInBroadcast();
        // The receiver is registered on the application context and is not unregistered here, so
        // it lives as long as the process.
        Utils.getApp().registerReceiver(logInBroadcast, intentFilter);

        // The SDK version and device id are logged to help match client logs with the account
        // service.
        String info = "\n" +
                "getSDKVersion：" + talAccSdk.getSDKVersion() + "\n" +
                "getDeviceId：" + talAccSdk.getDeviceId();
        L.INSTANCE.d("initTallaccSdk info:" + info);

        L.INSTANCE.d("initTallaccSdk end");

    }

    /**
     * umeng
     */
    private void initUmeng(Application applicationContext) {
        UmengAgent.setProcessEvent(true);

        // Analytics debug mode and log output follow the debug flag, and the channel is the same
        // one given to crash reporting.
        UmengAgent.setDebugMode(ZKBase.Companion.isDebug());
        UmengAgent.init(applicationContext, "YOUR_UMENG_APP_KEY", TLApplication.getChannel(), 1, "");
        UMConfigure.setLogEnabled(ZKBase.Companion.isDebug());
    }

    /**
     * 应用启动时的初始化入口
     */
    void init(Application applicationContext) {
        // Package-private entry used at application start. It adds nothing to initAll.
        initAll(applicationContext);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initAll(Application applicationContext) {
        // The flag is read as key privacySpName in the spName preferences file and defaults to
        // false. Before consent, nothing is set up and initialized stays false.
        if (SPUtils.getInstance(SPConstants.spName).getBoolean(SPConstants.privacySpName)) {

            //初始化日志配置
            TlLog.configureLogger();

            // The logger and the IP prefetch run in every process, while the SDKs below start only
            // in the main process.
            TLCommonCacheManager.getInstance().prefetchIp();

            if (ProcessUtil.isMainProcess(applicationContext)) {
                initReserved(applicationContext);
                initOkGo(applicationContext);
                initUiStatus();
                initProfiler(applicationContext);
                initUmeng(applicationContext);
                initCrashReport(applicationContext);
                initTalAccSdk();
                BJYPlayerSDK.Builder builder = new BJYPlayerSDK.Builder(applicationContext);
                // 视频文件加密存储
                builder.setEncrypt(true).build();
            }
            // Set in every process once consent is present, even where the main-process block was
            // skipped. initAll never checks this flag, so a second call repeats every step.
            initialized = true;
        }
    }
}

/*
 * Builds one Retrofit instance for the app API and hands out TLApi proxies from it. createRetrofit
 * configures a shared OkHttp builder with the platform hostname check, 10-second timeouts,
 * debug-only body logging and the common-parameter interceptor. It also sets up a Gson that
 * registers default adapters for int, long and double and parses dates as yyyy-MM-dd HH:mm:ss.
 * getApi builds all this on first use and later swaps only the base URL when the configured value
 * changes.
 */
package com.elbevio.teacher.live.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elbevio.teacher.live.api.TLApi;
import com.elbevio.teacher.live.common.gson.DoubleDefaultAdapter;
import com.elbevio.teacher.live.common.gson.IntegerDefaultAdapter;
import com.elbevio.teacher.live.common.gson.LongDefaultAdapter;
import com.elbevio.teacher.live.common.http.interceptor.CommonParamsInterceptor;
import com.draletix.sdk.ZKBase;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TLConnectionManager {
    /**
     * Interceptors are added to this builder only in createRetrofit, and getApi calls that only
     * while retrofit is null, so each interceptor is registered once.
     */
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private Retrofit retrofit = null;
    private static TLConnectionManager instance = null;

    private TLConnectionManager() {
    }

    public static TLConnectionManager getInstance(){
        if(instance == null){
            synchronized (TLConnectionManager.class){
                if (instance == null){
                    instance = new TLConnectionManager();
                }

            }
        }
        return instance;
    }

    private Retrofit createRetrofit(){
        // 校验服务器主机名，证书使用系统默认信任
        clientBuilder.hostnameVerifier(new SafeHostnameVerifier());

        // 配置 OkHttp 客户端
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers and bodies of requests and responses are logged in debug mode only.
        logging.setLevel(ZKBase.Companion.isDebug()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(logging);

        // Added after the logging interceptor, so the logged request is the one seen before this
        // interceptor changes it.
        clientBuilder.addInterceptor(new CommonParamsInterceptor());  // 添加自定义拦截器

        OkHttpClient client = clientBuilder.build();

        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on Android (HomeRepository calls setValue there).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .build();
        return mRetrofit;
    }

    /**
     * The app API's base URL. The system property tl.api.baseUrl, when set, replaces it (a
     * stand-in server on this machine). It is read on every getApi call.
     */
    private static String getBaseUrl() {
        // The property value must end in a slash, because Retrofit rejects a base URL whose path
        // does not.
        return System.getProperty("tl.api.baseUrl", "https://api.example/assist/");
    }

    public TLApi getApi(){
        // The first call builds everything; later calls compare the current base URL text with the
        // property and, when they differ, rebuild with only the URL changed. The comparison uses
        // HttpUrl's normalized text, so a property not written in that form causes a rebuild on
        // every call.
        if(retrofit == null){
            retrofit = createRetrofit();
        } else if (!retrofit.baseUrl().toString().equals(getBaseUrl())) {
            // The setting changed: the same client and converters under the new base URL.
            retrofit = retrofit.newBuilder().baseUrl(getBaseUrl()).build();
        }
        // A new proxy is created on every call, so callers may keep the TLApi they receive.
        return retrofit.create(TLApi.class);
    }


    private class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform default verifier, which is the same hostname check HTTPS
            // connections use by default.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private class SafeTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Each certificate in the chain must be within its validity period; any exception from
            // checkValidity is rethrown as a CertificateException.
            try {
                for (X509Certificate cert : chain) {
                    cert.checkValidity();
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private Gson createGson() {
        // Registering both the boxed and the primitive form makes each adapter apply to Integer
        // and int fields alike, and likewise for Double and Long.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                .registerTypeAdapter(long.class, new LongDefaultAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return gson;
    }
}

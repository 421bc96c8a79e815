/*
 * Singleton that sends form or multipart posts through the inherited sendPost and realUpload on a
 * cached thread pool and posts every outcome back to the main looper. request first adds client
 * id, device id, SDK version, language and a stored token cookie, records the URL on the callback,
 * checks connectivity and then runs the call off the main thread. handleResponse sorts each result
 * into success, business error or local failure, and deliver dispatches it. The caller's params
 * object is changed in place, so reusing it keeps the default entries.
 */
package com.garrora.user.fusion.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccCode;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import org.json.JSONObject;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 带公共参数的请求：在后台线程发送，回调在主线程。
 * 返回内容为 {"errcode":0,"errmsg":"","data":...}：errcode 为 0 时把 data 交给 onSuccess
 * （对象为 org.json.JSONObject，其他为原值，没有 data 时为空对象），否则 onError(errcode, errmsg)；
 * 网络异常和非200状态走 onFail。
 */
public class TalHttpManager extends TalAccBaseHttp {
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    private static volatile TalHttpManager instance;
    /**
     * The cached pool creates threads on demand and reuses idle ones, so concurrent requests do
     * not queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so deliver always runs callbacks on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TalHttpManager() {
        //先走预置host
        useIp = true;
    }

    public static TalHttpManager getInstance() {
        if (instance == null) {
            synchronized (TalHttpManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new TalHttpManager();
                }
            }
        }
        return instance;
    }

    public void postWithDefaultParam(String url, TalHttpRequestParams params, TalHttpCallBack callBack) {
        // Same path as uploads; only the upload flag passed to request differs.
        request(url, params, callBack, false);
    }

    public void uploadFileWithDefaultParam(String url, TalHttpRequestParams params, TalHttpCallBack callBack) {
        request(url, params, callBack, true);
    }

    private void request(final String url, final TalHttpRequestParams params, final TalHttpCallBack callBack, final boolean upload) {
        // Defaults are added before the network check, so params are changed even when the request
        // fails at once for lack of network.
        addDefaultParam(params);
        // The URL is stored on the callback before any outcome, so it is set even for the
        // no-network failure.
        callBack.setUrl(url);
        if (!TalAccSdk.getInstance().isNetAvailable()) {
            // No network is reported as a local failure through onFail, still posted to the main
            // thread rather than called inline.
            deliver(callBack, false, TalAccCode.ErrorCode.WEB_ERROR_NO_NET, "no network", null);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // upload selects realUpload for the file map, otherwise sendPost; both block,
                    // which is why this runs on a worker thread.
                    TalHttpResponse response = upload ? realUpload(url, params) : sendPost(url, params);
                    handleResponse(response, callBack);
                } catch (Exception e) {
                    TalAccLoggerFactory.getLogger("TalFusion").i("request " + url + " failed:" + e);
                    deliver(callBack, false, errorCode(e), e.toString(), null);
                }
            }
        });
    }

    private void addDefaultParam(TalHttpRequestParams params) {
        TalAccSdk sdk = TalAccSdk.getInstance();
        // put overwrites, so these four defaults replace any keys of the same name the caller set.
        params.addBodyParam("client_id", sdk.getClienId());
        params.addBodyParam("device_id", TalDeviceUtils.getOnlyDeviceId());
        params.addBodyParam("sdk_version", sdk.getSDKVersion());
        params.addBodyParam("language", sdk.getLocaleStr());
        //调用方自带token（如账号合并）时不覆盖
        if (!params.getHeaderParam().containsKey("Cookie")) {
            // The token is read from shared preferences on every request, so a newly stored token
            // takes effect on the next call.
            String token = TalAccStoreUtil.getSharedPrefUtil(sdk.getApplication())
                    .getValue(TalAccConstant.SP_TAL_ACC_TOKEN, "");
            // An empty token means no Cookie header at all rather than an empty tal_token value.
            if (!TextUtils.isEmpty(token)) {
                params.addHeaderParam("Cookie", "tal_token=" + token);
            }
        }
    }

    private void handleResponse(TalHttpResponse response, TalHttpCallBack callBack) {
        // A PARAM_ERROR status goes to onError like a server errcode, even though it is not 200.
        if (response.getCode() == TalAccCode.ErrorCode.PARAM_ERROR) {
            deliver(callBack, true, response.getCode(), response.getBody(), null);
            return;
        }
        // Any other non-200 status is a local failure, and the body carries the error text.
        if (response.getCode() != 200) {
            deliver(callBack, false, response.getCode(), response.getBody(), null);
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response.getBody());
        } catch (Exception e) {
            // A 200 body that is not valid JSON becomes a business error with TOTAL_JSON_ERROR and
            // the raw body in the message.
            deliver(callBack, true, TalAccCode.ErrorCode.TOTAL_JSON_ERROR, "json error:" + response.getBody(), null);
            return;
        }
        // A JSON object without errcode is rejected the same way, so an absent key cannot pass as
        // success.
        if (!json.has("errcode")) {
            deliver(callBack, true, TalAccCode.ErrorCode.TOTAL_JSON_ERROR, "json error:" + response.getBody(), null);
            return;
        }
        // optInt falls back to TOTAL_JSON_ERROR when errcode is not numeric, e.g. "errcode":"x",
        // which then goes to onError; "errcode":"0" parses to 0.
        int errcode = json.optInt("errcode", TalAccCode.ErrorCode.TOTAL_JSON_ERROR);
        if (errcode != 0) {
            deliver(callBack, true, errcode, json.optString("errmsg"), null);
            return;
        }
        Object data = json.opt("data");
        // JSON null or absent data becomes an empty JSONObject: {"errcode":0,"data":null} gives
        // onSuccess({}), while "data":[1] passes the JSONArray unchanged.
        deliver(callBack, true, 0, null, data == null || data == JSONObject.NULL ? new JSONObject() : data);
    }

    private int errorCode(Exception e) {
        // Order matters: SocketTimeoutException is a subclass of InterruptedIOException, so it
        // must be tested before the IO branch or it would map to WEB_IO_ERROR.
        if (e instanceof SocketTimeoutException) {
            return TalAccCode.ErrorCode.WEB_TIMEOUT;
        } else if (e instanceof UnknownHostException) {
            return TalAccCode.ErrorCode.WEB_CONNECT_ERROR;
        } else if (e instanceof InterruptedIOException || e instanceof SocketException) {
            return TalAccCode.ErrorCode.WEB_IO_ERROR;
        }
        // Everything else, such as JSON or null-pointer exceptions, maps to the generic WEB_ERROR.
        return TalAccCode.ErrorCode.WEB_ERROR;
    }

    /**
     * business 为 true 时：code 为 0 回调 onSuccess，否则 onError；为 false 时回调 onFail
     */
    private void deliver(final TalHttpCallBack callBack, final boolean business, final int code, final String msg, final Object data) {
        // Posting even when already on the main thread makes every callback asynchronous, so no
        // result arrives before request returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!business) {
                    callBack.onFail(code, msg);
                } else if (code != 0) {
                    callBack.onError(code, msg);
                } else {
                    callBack.onSuccess(data);
                }
            }
        });
    }
}

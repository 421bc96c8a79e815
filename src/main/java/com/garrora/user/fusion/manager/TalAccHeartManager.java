/*
 * Keeps a periodic login heartbeat running on the main looper. startHeart queues heartRunable.
 * When the network is up and the app is in the foreground, that runnable sends a check-login
 * request, and its HeartCallback schedules the next run; otherwise the runnable simply reposts
 * itself for later. The reply sets the next delay: the configured heartbeat interval after a
 * success or most business errors, and a growing retry delay after network errors. No further run
 * is posted for business codes 11100 to 11199, or when a successful reply finds the login status
 * changed. heartGeneration and RECONNECT_TIME are shared between the runnable and the callbacks.
 */
package com.garrora.user.fusion.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.util.List;

public class TalAccHeartManager {

    /**
     * Default heartbeat interval in milliseconds (300000 ms, five minutes), used when the init
     * config gives no hb_interval.
     */
    final int HEART_TIME = 300000;

    //心跳重连初始时间
    private int RECONNECT_TIME = 300000;
    /**
     * Fallback retry step and retry floor in milliseconds, used by getReconnectStep and
     * getReconnectBottom when the config's hb_retry step or start is missing or zero.
     * RECONNECT_TIME above is the live retry delay that the callbacks grow and reset.
     */
    private int RECONNECT_STEP = 5000;
    private int RECONNECT_BOTTOM = 300000;

    /**
     * Bound to the main looper, so heartRunable runs on the main thread and removeCallbacks in
     * startHeart and stopHeart can cancel its queued runs.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // Bumped by every startHeart; replies from an older run post no next beat.
    private volatile int heartGeneration;

    private Runnable heartRunable = new Runnable() {
        @Override
        public void run() {
            // When offline or in the background, no request is sent and the same runnable is
            // reposted after the current retry delay, which stays unchanged. Only a sent request
            // leads to a post through HeartCallback.
            if (!TalAccSdk.getInstance().isNetAvailable()) {
                //无网络时稍后再检测
                TalAccLoggerFactory.getLogger("").i("过会再check");
                mHandler.postDelayed(this, RECONNECT_TIME);
            } else {
                if (!isFrontRunning()) {//不在前台时稍后再检测

                    TalAccLoggerFactory.getLogger("").i("过会再check");
                    mHandler.postDelayed(this, RECONNECT_TIME);
                } else {
                    // The callback takes a snapshot of the login status here and, through its
                    // field initializer, of the current heartGeneration, before the request goes
                    // out.
                    HeartCallback callback = new HeartCallback();
                    callback.setLoginStatus(TalAccApiFactory.getTalAccSession().getLoginStatus());
                    checkLogin(callback);
                }
            }
        }
    };

    /**
     * hb_interval is in seconds, so 120 gives 120000 ms. A missing init entity or a zero value
     * falls back to HEART_TIME.
     */
    private int getHeartTime() {
        if (TalAccSdk.getInstance().getInitEntity() != null
                && TalAccSdk.getInstance().getInitEntity().getHb_interval() != 0)
            return TalAccSdk.getInstance().getInitEntity().getHb_interval() * 1000;
        else
            return HEART_TIME;
    }

    /**
     * Retry floor from hb_retry.start, converted from seconds to milliseconds; RECONNECT_TIME is
     * reset to this value.
     */
    private int getReconnectBottom() {
        if (TalAccSdk.getInstance().getInitEntity() != null
                && TalAccSdk.getInstance().getInitEntity().getHb_retry() != null
                && TalAccSdk.getInstance().getInitEntity().getHb_retry().getStart() != 0)
            return TalAccSdk.getInstance().getInitEntity().getHb_retry().getStart() * 1000;
        else
            return RECONNECT_BOTTOM;
    }

    /**
     * Growth of the retry delay per network failure, from hb_retry.step in seconds, converted to
     * milliseconds.
     */
    private int getReconnectStep() {
        if (TalAccSdk.getInstance().getInitEntity() != null
                && TalAccSdk.getInstance().getInitEntity().getHb_retry() != null
                && TalAccSdk.getInstance().getInitEntity().getHb_retry().getStep() != 0)
            return TalAccSdk.getInstance().getInitEntity().getHb_retry().getStep() * 1000;
        else
            return RECONNECT_STEP;
    }

    /**
     * 判断当前界面是否处于可见状态
     */
    private boolean isFrontRunning() {
        boolean isTopApp = false;
        // Returns true as soon as any listed process has foreground or visible importance. If the
        // ActivityManager or its process list is null, or the query throws, it falls back to the
        // SDK's own isFrontRunning flag.
        ActivityManager am = (ActivityManager) TalAccSdk.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                if (appProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            isTopApp = true;
                            break;
                        }
                    }
                } else {
                    isTopApp = TalAccSdk.getInstance().isFrontRunning();
                }
            } else {
                isTopApp = TalAccSdk.getInstance().isFrontRunning();
            }
        } catch (Exception e) {
            isTopApp = TalAccSdk.getInstance().isFrontRunning();
        }
        return isTopApp;
    }


    //心跳接口
    void checkLogin(TalAccApiCallBack<TalAccResp.TokenResp> callback) {
        // Wraps the caller's callback so the response is parsed into TokenResp, and sets 3000 ms
        // connect and read timeouts for this request only.
        TalAccCallBackImp<TalAccResp.TokenResp> callBack = new TalAccCallBackImp<TalAccResp.TokenResp>(callback).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.setCONNECT_TIME(3000);
        params.setREAD_TIME(3000);

        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_LOGIN(), params, callBack);
    }

    void stopHeart() {
        TalAccLoggerFactory.getLogger("TalFusion").i("stopHeart");
        // Only removes queued runs; heartGeneration is left unchanged.
        mHandler.removeCallbacks(heartRunable);
    }

    /**
     * 心跳
     */
    void startHeart(boolean isDelay) {
        TalAccLoggerFactory.getLogger("TalFusion").i("startHeart");
        // Pending runs are removed and the generation is bumped before posting. Replies to
        // requests sent earlier then post no further beat, and on error they leave the retry delay
        // unchanged.
        mHandler.removeCallbacks(heartRunable);
        heartGeneration++;
        if (!isDelay)
            mHandler.post(heartRunable);
        else
            mHandler.postDelayed(heartRunable, getHeartTime());
    }

    private class HeartCallback extends TalAccApiCallBack<TalAccResp.TokenResp> {

        private int loginStatus;//登录状态

        /**
         * Captured when heartRunable constructs the callback, so it holds the generation in force
         * when the request was sent.
         */
        private final int generation = heartGeneration;

        @Override
        public void onError(TalAccErrorMsg errorMsg) {
            if (generation != heartGeneration)
                return;
            if (!errorMsg.isBusinessError()) {//网络异常走重连
                // On a network failure the beat is retried after the current delay; the delay then
                // grows by the step and wraps to the floor once it passes the heartbeat interval.
                // With the defaults, a retry after 300000 grows the delay to 305000, which exceeds
                // 300000, so it resets to 300000. With a 600 s interval, 60 s start and 120 s
                // step, once the delay is at 60000 the retries run 60000, 180000, 300000, 420000,
                // 540000, then 660000 exceeds 600000 and the delay resets to 60000.
                mHandler.postDelayed(heartRunable, RECONNECT_TIME);
                TalAccLoggerFactory.getLogger("").i("心跳重试时间：" + RECONNECT_TIME);
                //重连间隔逐次递增，超过心跳间隔后回到初始值
                RECONNECT_TIME = RECONNECT_TIME + getReconnectStep();
                if (RECONNECT_TIME > getHeartTime())
                    RECONNECT_TIME = getReconnectBottom();
            } else {//11100~11199 的业务错误不再继续心跳
                // Codes 11100 through 11199 return without posting, which ends the heartbeat until
                // startHeart is called again. Any other business error keeps the normal interval
                // and resets the retry delay.
                if (errorMsg.getCode() < 11200 && errorMsg.getCode() >= 11100)
                    return;
                mHandler.postDelayed(heartRunable, getHeartTime());
                RECONNECT_TIME = getReconnectBottom();
            }
        }

        @Override
        public void onSuccess(TalAccResp.TokenResp data) {
            // If the login status differs from the snapshot taken at send time, the reply is
            // dropped and no next beat is posted, so the chain stops until startHeart.
            if (TalAccApiFactory.getTalAccSession().getLoginStatus() != loginStatus) {//登录状态变化
                return;
            }
            // Each session field is updated only when the reply carries a non-zero type or a
            // non-empty string, so fields absent from the reply keep their stored values.
            if (data != null && 0 != data.tal_type) TalAccSessionApiImp.getInstance().setTokenType(data.tal_type);
            if (data != null && !TextUtils.isEmpty(data.tal_token)) TalAccSessionApiImp.getInstance().setToken(data.tal_token);
            if (data != null && !TextUtils.isEmpty(data.tal_id)) TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
            if (data != null && !TextUtils.isEmpty(data.tal_token)) TalAccSessionApiImp.getInstance().setToken(data.tal_token);
            // A stale generation still updates the session and resets the retry delay, but posts
            // nothing, which leaves the newer chain as the only one.
            if (generation == heartGeneration)
                mHandler.postDelayed(heartRunable, getHeartTime());
            RECONNECT_TIME = getReconnectBottom();
        }

        public void setLoginStatus(final int loginStatus) {
            this.loginStatus = loginStatus;
        }

    }
}

/*
 * Holds the account session: a login status (1 after a user login, 2 after a tourist login, 0
 * after clearing), a token, a token type and an id. Each is kept in a volatile field and mirrored
 * to shared preferences, and the getters read the stored value with the field only as a fallback.
 * Heartbeat start and stop requests go out as broadcasts on the SDK's heart action, and only the
 * receiver registered by initBroadCast in the main process drives the heart manager. initStorage
 * restores the session at startup, and getToken may start an automatic tourist login. Logout
 * reports an event, stops the heartbeat, optionally calls the server, broadcasts the logout action
 * and then clears all stored values.
 */
package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class TalAccSessionApiImp implements ITalAccSessionApi {
    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance publish a
     * fully built object.
     */
    private static volatile TalAccSessionApiImp instance = null;
    private TalAccHeartManager heartManager = new TalAccHeartManager();
    /**
     * True while a tourist login request is in flight, so that getToken does not start another
     * one.
     */
    private volatile boolean isRequestingToken;

    private volatile int loginStatus;
    private volatile String token;
    private volatile int tokenType;
    private volatile String talId = "";

    private TalAccSessionApiImp() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    static TalAccSessionApiImp getInstance() {
        if (instance == null) {
            synchronized (TalAccSessionApiImp.class) {
                if (instance == null) {
                    instance = new TalAccSessionApiImp();
                }
            }
        }
        return instance;
    }

    private void controlHeart(boolean start) {
        controlHeart(start, false);
    }

    /**
     * The heartbeat is not touched directly; the receiver built in initBroadCast reads these
     * extras and defaults both to false, so a broadcast without "start" stops the heart.
     */
    private void controlHeart(boolean start, boolean delay) {
        Intent intent = new Intent(TalAccSdk.getInstance().getHeartAction());
        intent.putExtra("start", start);
        intent.putExtra("delay", delay);
        TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * Returns early when automatic tourist mode is off (type 0), when a user is logged in, or when
     * a tourist session exists and the tourist type is 1. Otherwise it requests a tourist token,
     * and the request's wrapper callback stores it.
     */
    private void autoTouristLogin() {
        if (TalAccSdk.getInstance().getTouristAutoType() == 0) {
            return;
        }
        if (getLoginStatus() == 1) {
            return;
        }
        if (getLoginStatus() == 2) {
            // 重复登录
            if (TalAccSdk.getInstance().getTouristType() == 1) {
                return;
            }
        }
        //确认进入自动登录模式,非需要用户确认身份
        requestTouristLogin(new TalAccApiCallBack<TalAccResp.TouristLoginResp>() {
            @Override
            public void onSuccess(TalAccResp.TouristLoginResp resp) {

            }
        });
    }

    /**
     * Marks status 1 and stores the token, stops any pending quick login and starts the heartbeat
     * with no delay. Token type and id are not changed here.
     */
    public void login(String token) {
        TalAccLoggerFactory.getLogger("TalFusion").i("login");
        this.loginStatus = 1;
        this.token = token;
        //取消极速登录
        ((TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi()).cancel();
        controlHeart(true);


        TalAccSdk.getInstance().setUpdateTime(System.currentTimeMillis());
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_login_status", this.loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_token", token);
    }

    /**
     * Loads the stored status and token into the fields in every process, but restores the session
     * only in the main process.
     */
    void initStorage() {
        final Application application = TalAccSdk.getInstance().getApplication();
        loginStatus = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_login_status", 0);
        token = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_token", "");
        // The main process is the one whose name equals the package name.
        if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
            return;
        }

        // A stored user session is replayed through login. Any other nonzero status with a token,
        // such as a tourist session (2), only restarts the heartbeat. With no usable session it
        // falls back to an automatic tourist login.
        if (loginStatus == 1 && !TextUtils.isEmpty(token)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("init store");
            login(token);
        } else if (loginStatus != 0 && !TextUtils.isEmpty(token)) {
            controlHeart(true);
        } else {
            autoTouristLogin();
        }

    }

    void setLoginStatus(int loginstatus) {
        this.loginStatus = loginstatus;
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_login_status", loginstatus);
    }

    public void setTokenType(int type) {
        this.tokenType = type;
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_token_type", tokenType);
    }

    public void setToken(String token) {
        setToken(token, true);
    }

    /**
     * Passing updateUserInfo as false stores the token silently; true also broadcasts the SDK's
     * update action so listeners can refresh.
     */
    void setToken(String token, boolean updateUserInfo) {
        this.token = token;
        //更新SP中token信息
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_token", token);
        if (updateUserInfo) {
            //广播token改变
            TalAccSdk.getInstance().getApplication().sendBroadcast(new Intent(TalAccSdk.getInstance().getUpdateAction()));
        }
    }

    public void setTalId(String talId) {
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_tal_id", talId);
        this.talId = talId;
    }

    /**
     * Registers the heart receiver only in the main process. The receiver checks the process again
     * before acting.
     */
    void initBroadCast() {
        final Application application = TalAccSdk.getInstance().getApplication();
        if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
            return;
        }
        IntentFilter filter = new IntentFilter(TalAccSdk.getInstance().getHeartAction());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
                    return;
                }
                if (heartManager != null) {
                    if (intent.getBooleanExtra("start", false)) {
                        heartManager.startHeart(intent.getBooleanExtra("delay", false));
                    } else {
                        heartManager.stopHeart();
                    }
                }
            }
        };
        // From Android 13 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
        // keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }

    }

    @Override
    public boolean logout(int reason) {
        return logout(reason, "");
    }

    @Override
    public boolean logout(int reason, String reasonmsg) {
        return logout(reason, reasonmsg, true);
    }

    /**
     * Stops the heartbeat and clears the session with no server call, no event and no logout
     * broadcast.
     */
    protected void logoutByChangeLogin() {
        controlHeart(false);
        clearLoginStatus();
    }

    /**
     * Returns false only before SDK init. For a user session (status 1) it stops the heart,
     * optionally calls the server, broadcasts the logout action and clears the session, then
     * starts a tourist login if auto type is 1. For a tourist session (status 2) with any
     * automatic tourist mode it returns true and keeps the session. For example, logout(5, "x")
     * with status 2 and auto type 1 changes nothing.
     */
    public boolean logout(int reason, String reasonmsg, boolean request) {
        if (!TalAccSdk.getInstance().isInited()) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("logout_type", reason + "");
        params.put("logout_msg", reasonmsg);
        params.put("logout_status", getLoginStatus() + "");
        // The event carries the status as it was before any clearing.
        TalAccUmsManager.getInstance().onSystem(params, "logout", "登出");
        TalAccLoggerFactory.getLogger("").i("logout:" + reason + "   " + reasonmsg);
        if (getLoginStatus() == 1) {
            controlHeart(false);
            if (request) {
                requestLogout();
            }
            Intent intent = new Intent(TalAccSdk.getInstance().getLogoutAction());
            intent.putExtra("type", reason);
            intent.putExtra("msg", reasonmsg);
            TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
            clearLoginStatus();
            if (TalAccSdk.getInstance().getTouristAutoType() == 1) {
                autoTouristLogin();
            }

        } else if (getLoginStatus() == 2) {
            if (TalAccSdk.getInstance().getTouristAutoType() != 0) {
                return true;
            }
            controlHeart(false);

            if (request) {
                requestTouristLogout();
            }
            Intent intent = new Intent(TalAccSdk.getInstance().getLogoutAction());
            intent.putExtra("type", reason);
            intent.putExtra("msg", reasonmsg);
            TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
            clearLoginStatus();
        } else {
            // Status 0 or any other value is simply cleared again, with no broadcast.
            clearLoginStatus();
        }
        return true;
    }

    /**
     * 清除缓存中的登录状态
     */
    private void clearLoginStatus() {
        TalAccLoggerFactory.getLogger("TalFusion").i("clear login status");
        this.loginStatus = 0;
        // Clearing writes status and token directly. The final setToken("") then also broadcasts
        // the update action, so listeners see the empty token.
        this.token = "";
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_login_status", this.loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_token", this.token);
        /**
         * 清除账号信息
         */
        setTalId("");
        setTokenType(0);
        setToken("");
    }

    @Override
    public void touristLogin(final TalAccApiCallBack<TalAccResp.TouristLoginResp> callback) {
        manualTouristLogin(callback);
    }

    @Override
    public int getLoginStatus() {
        // Returns -1 before SDK init, so callers comparing against 1 or 2 fall through.
        if (!TalAccSdk.getInstance().isInited()) {
            return -1;
        }
        // The stored preference wins over the field; the field is only the default when nothing is
        // stored.
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_login_status", loginStatus);
    }

    @Override
    public String getToken() {
        if (!TalAccSdk.getInstance().isInited()) {
            return "";
        }
        String token = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_token", this.token);
        // The check runs under the instance lock, but the flag is set later inside
        // requestTouristLogin, so an empty token triggers at most the rules of autoTouristLogin.
        synchronized (this) {
            if (!isRequestingToken && TextUtils.isEmpty(token)) {
                autoTouristLogin();
            }
        }
        return token;
    }

    @Override
    public int getTokenType() {
        if (!TalAccSdk.getInstance().isInited()) {
            /**
             * 未初始化
             */
            return 0;
        }
        // Returns 0 before init; afterwards the stored type, for example 3 after a tourist login
        // or 1 after an account merge.
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_token_type", tokenType);
    }

    @Override
    public String getTalId() {
        if (!TalAccSdk.getInstance().isInited()) {
            /**
             * 未初始化
             */
            return "";
        }
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_acc_tal_id", this.talId);
    }


    @Override
    public boolean setModifiedToken(String token) {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: sdk未初始化完成");
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: token参数为空");
            return false;
        }
        if (getLoginStatus() == 1) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: 当前登录状态为已登录");
            return false;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("setToken");
        login(token);

        return true;
    }

    @Override
    public boolean setModifiedTouristToken(String token) {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: sdk未初始化完成");
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: token参数为空");
            return false;
        }
        if (TalAccSdk.getInstance().getTouristAutoType() != 0) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: 必须是手动游客类型");
            return false;
        }
        if (getLoginStatus() == 1) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: 当前登录状态为已登录");
            return false;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("setTouristToken");
        setTouristStat(token);
        return true;
    }

    /**
     * Tourist counterpart of login: status 2, and the heartbeat starts with the delay flag set.
     */
    private void setTouristStat(String token) {
        this.loginStatus = 2;
        this.token = token;
        controlHeart(true, true);
        TalAccSdk.getInstance().setUpdateTime(System.currentTimeMillis());
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_login_status", this.loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).setValue("sp_tal_acc_token", token);
    }

    /**
     * Rejects with code 13240 in auto type 1, while a user is logged in, or on a repeat tourist
     * login when tourist type is 1. Other auto types pass.
     */
    private void manualTouristLogin(final TalAccApiCallBack<TalAccResp.TouristLoginResp> callback) {
        if (TalAccSdk.getInstance().getTouristAutoType() == 1) {
            callback.onError(new TalAccErrorMsg(13240, "自动类型不能手动登录游客", true));
            return;
        }
        if (getLoginStatus() == 1) {
            //用户仍处于登录态
            callback.onError(new TalAccErrorMsg(13240, "用户登录态未退出不能登录游客", true));
            return;
        }
        if (getLoginStatus() == 2) {
            // 重复登录
            if (TalAccSdk.getInstance().getTouristType() == 1) {
                callback.onError(new TalAccErrorMsg(13240, "不能重复登录", true));
                return;
            }
        }
        requestTouristLogin(callback);
    }

    private void requestLogout() {
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(
                TalAccConstant.GET_TAL_URL_LOG_OUT(),
                params,
                new TalHttpCallBack() {
                    @Override
                    public void onSuccess(Object result) {


                    }
                });
    }

    /**
     * Sends the old device id so the server can find the tourist session to end.
     */
    private void requestTouristLogout() {
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("device_id_old", TalDeviceUtils.getOldDeviceId());
        TalHttpManager.getInstance().postWithDefaultParam(
                TalAccConstant.GET_TAL_URL_TOURIST_LOG_OUT(),
                params,
                new TalHttpCallBack() {
                    @Override
                    public void onSuccess(Object result) {

                    }


                });
    }


    private void requestTouristLogin(final TalAccApiCallBack<TalAccResp.TouristLoginResp> callback) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        /**
         * 游客老会话id逻辑
         */
        params.addBodyParam("device_id_old", TalDeviceUtils.getOldDeviceId());
        // Wraps the caller's callback so the in-flight flag is cleared on both outcomes.
        TalAccApiCallBack<TalAccResp.TouristLoginResp> callbackapi = new TalAccApiCallBack<TalAccResp.TouristLoginResp>() {
            @Override
            public void onError(TalAccErrorMsg error) {
                super.onError(error);
                isRequestingToken = false;
                callback.onError(error);
            }

            @Override
            public void onSuccess(TalAccResp.TouristLoginResp resp) {
                isRequestingToken = false;
                // A user login that finished while this request was in flight wins, so the tourist
                // token is dropped. The caller's onSuccess is still called.
                if (getLoginStatus() != 1) {
                    if (!TextUtils.isEmpty(resp.tal_token)) {
                        setLoginStatus(2);
                        // Token type 3 marks a tourist token. setToken also broadcasts the update
                        // action.
                        setTokenType(3);
                        setToken(resp.tal_token);
                        controlHeart(true, true);
                    }
                    if (!TextUtils.isEmpty(resp.tal_id)) {
                        setTalId(resp.tal_id);
                    }
                }
                callback.onSuccess(resp);
            }
        };
        // Set before posting, so a getToken call during the request will not start a second
        // tourist login.
        isRequestingToken = true;
        TalAccCallBackImp<TalAccResp.TouristLoginResp> callback2 = new TalAccCallBackImp<>(callbackapi);
        callback2.setDataClass(TalAccResp.TouristLoginResp.class);


        TalHttpManager.getInstance().postWithDefaultParam(
                TalAccConstant.GET_TAL_URL_LOGIN_AS_TOURISTS(),
                params,
                callback2);
    }
}

/*
 * Offers three quick-login routes and moves between them. Shared-token login reads encrypted
 * tokens that other packages expose through content providers, checks them with the server and
 * shows a share dialog. Operator one-touch login shows a phone-number auth page and exchanges its
 * token with the server. WeChat login sends an auth request and later trades the returned code at
 * the server. openQuickLoginManualClose starts the shared-token route, and its wrapping listener
 * turns any open failure into an attempt at the one-touch page. State shared across calls includes
 * the lazily built auth helpers, the share dialog, the isAutoClose and openAuthSuccess flags,
 * wechatType (set by the request and read by the response handler) and a static executor that
 * retries phone-number prefetch.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.binding.TalAccBindingPhoneNumberDialog;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TalAccWechatLoginResp;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.quicklogin.TalOneTouchHelper;
import com.garrora.user.fusion.quicklogin.TalOneTouchUI;
import com.garrora.user.fusion.sso.TalAccShareLoginDialog;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccSecurityUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.util.WeChatLoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most entry points check TalAccSdk initialisation first, and they read carrier switches, service
 * status and prefetch retry settings from its init entity.
 */
public class TalAccQuickLoginImp implements ITalAccQuickLogInApi {
    /**
     * Set when the one-touch page reports that it opened; authLoginEndUms measures the page's
     * on-screen time from this value.
     */
    private long authLoginStartTime;
    /**
     * Stamped just before the fallback opens the one-touch page, so the page-open callback can log
     * how long opening took.
     */
    private long openOpAuthTime;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TalOneTouchHelper mTalOneTouchHelper;
    /**
     * Event category strings passed to every onSystem call of the matching flow: shared token,
     * one-touch and WeChat.
     */
    private static final String SHARE_LABLE = "quickLogInEvent";
    private static final String ONETOUCH_LABLE = "comAuthLogInEvent";
    private static final String WECHAT_LOGIN = "wehchat_login";

    /**
     * Decides whether server config allows one-touch login for the device's carrier. An empty or
     * unrecognised carrier string returns true. For the three known carriers it returns true only
     * when onetouch_switch exists and that carrier's flag equals 1. For example, "unicom" with
     * getUnicom() == 0, or with a null onetouch_switch, breaks out of the switch and returns
     * false.
     */
    private boolean checkAuthLoginSwitch() {
        String operator = TalDeviceUtils.getCarrierTypeAsFarAsPossible(TalAccSdk.getInstance().getApplication());
        TalAccLoggerFactory.getLogger("").i("get operator:" + operator);
        if (TextUtils.isEmpty(operator))
            return true;
        switch (operator) {
            case "mobile":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch()!=null && TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getMobile() == 1)
                    return true;
                break;
            case "unicom":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch()!=null && TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getUnicom() == 1)
                    return true;
                break;
            case "telecom":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch()!=null && TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getTelecom() == 1)
                    return true;
                break;
            default:
                return true;
        }
        // Reached only from the three carrier cases whose switch is missing or not 1.
        return false;
    }

    /**
     * Reset to false before the one-touch page is requested and set once the page-open callback
     * arrives. onTokenFailed uses it to report a login failure if the page had opened, and an open
     * failure if it had not.
     */
    private boolean openAuthSuccess;

    /**
     * Sends a page-view event carrying start, duration and end. For example, a start of 1000 with
     * a current time of 4000 gives a duration of 3000. It is called on token success, on close and
     * on other-login. If the page never opened, the start is still the long default 0.
     */
    private void authLoginEndUms() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + authLoginStartTime);
        map.put("duration", (System.currentTimeMillis() - authLoginStartTime) + "");
        map.put("end", System.currentTimeMillis() + "");
        TalAccUmsManager.getInstance().onShow(map, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.pv_tal_acc_ums_02010000), "一键登录页");
    }

    /**
     * Builds the token listener for the one-touch page and asks TalOneTouchHelper to show the
     * page. It returns silently when the SDK is not initialised, and in that case the listener
     * hears nothing.
     */
    private void openPhoneNumberLogin(final Activity activity, final TalAccShareLoginConfig shareLoginConfig, final TalAccOpAuthLoginConfig authLoginConfig, final TalAccQuickLoginListener listener) {
        if (!TalAccSdk.getInstance().isInited())
            return;
        TalAccUmsManager.getInstance().onSystem(null, "callComAuthLogIn", ONETOUCH_LABLE);
        TokenResultListener mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String ret) {
                TalAccLoggerFactory.getLogger("TalFusion").i("获取到ret:" + ret);
                // Only code 600000 leads to the server exchange. Any other result goes to the else
                // branch below, including 600001 and a null parse, and is treated as the page
                // having opened.
                final TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                    //唤起授权页成功
                    Map<String, String> map = new HashMap<>();
                    map.put("result", "success");
                    map.put("info", ret);
                    TalAccUmsManager.getInstance().onSystem(map, "displayCumAuthLoginPageSuccessed", ONETOUCH_LABLE);
                }
                if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("result", "success");
                    map.put("info", ret);
                    TalAccUmsManager.getInstance().onSystem(map, "getCumAuthTokenSuccessed", ONETOUCH_LABLE);
                    // 获取token成功
                    String token = tokenRet.getToken();
                    authLoginEndUms();
                    TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02010000_login), "点击一键登录");
                    opAuthLogin(token, new TalAccApiCallBack<TalAccResp.TokenResp>() {
                        @Override
                        public void onError(TalAccErrorMsg error) {
                            super.onError(error);
                            if (listener != null) {
                                listener.onLoginFail(error);
                            }
                        }

                        @Override
                        public void onSuccess(final TalAccResp.TokenResp originData) {
                            // A null response is reported as a login failure with a null error.
                            if (originData == null) {
                                listener.onLoginFail(null);
                                return;
                            }
                            // Receives the final outcome of dispatchPage. On error the page is
                            // closed before the listener hears. On success the listener hears
                            // first and the page is closed afterwards, and only when isAutoClose
                            // is set.
                            TalAccApiCallBack<TalAccResp.TokenResp> callBack = new TalAccApiCallBack<TalAccResp.TokenResp>() {

                                public void onError(TalAccErrorMsg error) {
                                    Map<String, String> mMap = new HashMap<>();
                                    mMap.put("errcode", error.getCode() + "");
                                    mMap.put("errmsg", error.getMsg());
                                    TalAccUmsManager.getInstance().onSystem(mMap, "requestCumAuthLogInFailed", ONETOUCH_LABLE);
                                    super.onError(error);
                                    if (isAutoClose)
                                        quitQuickLogin();
                                    if (listener != null) {
                                        listener.onLoginFail(error);
                                    }
                                }

                                @Override
                                public void onSuccess(TalAccResp.TokenResp resp) {
                                    Map<String, String> mMap = new HashMap<>();
                                    mMap.put("code", resp.code);
                                    mMap.put("tal_id", resp.tal_id);
                                    mMap.put("tal_token", resp.tal_token);
                                    TalAccUmsManager.getInstance().onSystem(mMap, "requestCumAuthLogInSuccessed", ONETOUCH_LABLE);
                                    // The session records the new tal_id before the listener is
                                    // told of success.
                                    TalAccSessionApiImp.getInstance().setTalId(resp.tal_id);
                                    // Copies the notice from the first server response onto the
                                    // final one, so the listener gets it with the token.
                                    resp.notice=originData.notice;
                                    if (listener != null) {
                                        listener.onLoginSuccess(resp);
                                    }
                                    if (isAutoClose)
                                        quitQuickLogin();
                                }
                            };
                            // Button style for the dispatched page comes from shareLoginConfig,
                            // which must be non-null on this path.
                            originData.color = shareLoginConfig.getBtnLoginColor();
                            originData.radius = shareLoginConfig.getBtnLoginRadius();
                            TalAccSessionUtils.dispatchPage(activity, originData, callBack);
                        }
                    });
                } else {
                    // Start point for the duration that authLoginEndUms later reports.
                    authLoginStartTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onOpenLogin();
                        // The flag is set only when a listener exists. Without one, later failures
                        // count as open failures.
                        openAuthSuccess = true;
                        TalAccLoggerFactory.getLogger("").i("打开一键登录页面耗时：" + (System.currentTimeMillis() - openOpAuthTime));
                    }
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Map<String, String> map = new HashMap<>();
                map.put("result", "fail");
                map.put("info", ret);
                quitQuickLogin();
                TalAccUmsManager.getInstance().onSystem(map, "displayPageOrGetTokenFailed", ONETOUCH_LABLE);
                TalAccLoggerFactory.getLogger("").i("AuthLoginFail:" + ret);
                TokenRet mTokenRet;
                try {
                    mTokenRet = JSON.parseObject(ret, TokenRet.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onOpenLoginFail(new TalAccErrorMsg(13201, ret, true));
                    }
                    return;
                }
                if ("700000".equals(mTokenRet.getCode())) {
                    //用户点击关闭按钮
                    authLoginEndUms();
                    TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02010000_close), "点击关闭");
                    if (listener != null) {
                        listener.onClickClose();
                    }
                } else if ("700001".equals(mTokenRet.getCode())) {
                    //用户点击切换其他登录方式，此时开发者需要切换其他登录方式
                    authLoginEndUms();
                    TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02010000_other), "点击其他登录方式");
                    if (listener != null) {
                        listener.onClickOtherLogin();
                    }
                } else {
                    // Any other code becomes a login failure if the page had opened, with the
                    // numeric code as error code. For example, "123" gives 123, while a
                    // non-numeric code keeps the default 13203.
                    if (openAuthSuccess) {
                        if (listener != null) {
                            int errorCode = 13203;
                            try {
                                errorCode = Integer.parseInt(mTokenRet.getCode());
                            } catch (Exception e) {
                                TalAccLoggerFactory.getLogger("").i("parseInt:" + e);
                            }
                            listener.onLoginFail(new TalAccErrorMsg(errorCode, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail), false));
                        }
                    } else {
                        // The page never opened, so the failure goes to onOpenLoginFail as 13240
                        // with the raw result text.
                        if (listener != null) {
                            listener.onOpenLoginFail(new TalAccErrorMsg(13240, ret, true));
                        }
                    }
                }
            }
        };

        // Both start events are logged before the page is requested, because showDialog may call
        // back with either result.
        TalAccUmsManager.getInstance().onSystem(null, "displayCumAuthLoginPageStart", ONETOUCH_LABLE);
        TalAccUmsManager.getInstance().onSystem(null, "getCumAuthTokenStart", ONETOUCH_LABLE);

        // Cleared before showDialog so that a failure from this attempt is not mistaken for one
        // after an earlier page opened.
        openAuthSuccess = false;
        getTalOneTouchHelper().showDialog(activity, mTokenResultListener);
    }

    /**
     * Creates the one-touch helper once, around the shared auth helper, and reuses it. The UI
     * config and WeChat button listener set on it therefore stay until they are set again.
     */
    private TalOneTouchHelper getTalOneTouchHelper() {
        if (mTalOneTouchHelper == null) {
            mTalOneTouchHelper = new TalOneTouchHelper(
                    getPhoneNumberAuthHelper(TalAccSdk.getInstance().getApplication()));
        }
        return mTalOneTouchHelper;
    }
    /**
     * Posts the carrier token as access_token to the op-auth login endpoint. TalAccCallBackImp
     * parses the reply into TokenResp and forwards it to callBack. The request body is also logged
     * as the start event.
     */
    private void opAuthLogin(String token, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalAccCallBackImp<TalAccResp.TokenResp> mCallBack = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack).setDataClass(TalAccResp.TokenResp.class);
        params.addBodyParam("access_token", token);
        TalAccUmsManager.getInstance().onSystem(params.getBodyParam(), "requestCumAuthLogInStart", ONETOUCH_LABLE);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_OP_AUTH_LOGIN(), params, mCallBack);
    }

    /**
     * Gets the auth SDK singleton on first use, then sets its key from the init entity's
     * onetouch_switch and turns on its logger in debug builds. Exceptions are logged and the
     * current field is returned. That is null if getInstance itself failed, and callers such as
     * checkPhoneNumberAuthEnvEnable catch the resulting exception.
     */
    public PhoneNumberAuthHelper getPhoneNumberAuthHelper(Context context) {
        if (mAlicomAuthHelper == null) {
            try {
                mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(context);
                mAlicomAuthHelper.setAuthSDKInfo(TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getKey());
                mAlicomAuthHelper.setLoggerEnable(TalAccSdk.getInstance().getConfig().isDebug());
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger("").e(e);
            }
        }
        return mAlicomAuthHelper;
    }

    /**
     * The share dialog most recently shown by openShareLogin, kept so quitQuickLogin can dismiss
     * it.
     */
    Dialog shareLoginDialog;

    /**
     * Public entry for the login-page variant, type 2. The one-touch page's WeChat button uses
     * type 1 through the private overload.
     */
    public boolean wechatLogin(Context context, String wxAppId) {
        return wechatLogin(context, wxAppId, 2);
    }

    /**
     * Written by each request and read by wechatLoginResponseHandle to choose its analytics event.
     * Value 1 marks the one-touch page and anything else the login page, so a response is labelled
     * by the latest request.
     */
    private int wechatType;

    /**
     * Checks the context, initialisation, app id and installed client in that order. Each failed
     * check logs its reason and returns false. A true result means only that the auth request was
     * handed to the client. The auth code arrives later and goes to wechatLoginResponseHandle.
     */
    private boolean wechatLogin(Context context, String wxAppId, int type) {
        if (context == null) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "context is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        // Stored before the initialisation check, so even a request that fails updates the type
        // used by the next response.
        wechatType = type;
        //渠道点击跳转微信
        if (1 == wechatType) {
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_00_00_WXAUTH), "本机一键登录页-唤起微信授权");
        } else {
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_WXAUTH), "登录页-唤起微信授权");
        }
        TalAccUmsManager.getInstance().onSystem(null, "callWechatLoginStart", WECHAT_LOGIN);
        if (!TalAccSdk.getInstance().isInited()) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "please init first");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        if (TextUtils.isEmpty(wxAppId)) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "wx appid is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        // The app id must be registered with the API before the install check and sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        if (!api.isWXAppInstalled()) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "wx uninstalled");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        // Fixed scope and state for the auth request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "talacc_wechat_login";
        if (api.sendReq(req)) {
            TalAccUmsManager.getInstance().onSystem(null, "callWechatLoginSucceeded", WECHAT_LOGIN);
            return true;
        }
        Map<String, String> map = new HashMap<>();
        map.put("reason", "wx sendReq failed");
        TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
        return false;
    }

    /**
     * Same as the full overload with no button config, so the dispatched login page keeps its
     * default style.
     */
    public boolean wechatLoginResponseHandle(Activity activity, String wxCode, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        return wechatLoginResponseHandle(activity, wxCode, callBack, null);
    }

    /**
     * Trades a WeChat auth code at the server and acts on the returned action. A null callBack,
     * code or activity returns false without calling callBack. An uninitialised SDK reports 13200
     * through callBack. Otherwise the request is posted and true is returned, and callBack
     * receives the outcome.
     */
    public boolean wechatLoginResponseHandle(Activity activity, String wxCode, final TalAccApiCallBack<TalAccResp.TokenResp> callBack, final TalAccWechatLoginConfig wechatLoginConfig) {
        if (callBack == null || TextUtils.isEmpty(wxCode) || activity == null) {
            TalAccLoggerFactory.getLogger("TalFusion").d("callBack is null");
            Map<String, String> map = new HashMap<>();
            map.put("reason", "callBack or wxCode or activity is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        if (1 == wechatType) {
            //渠道点击跳转微信
            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_00_00_WXAUTHSUCESSH), "本机一键登录页-同意微信侧三方授权");
        } else {
            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_WXAUTHSUCESS), "登录页-同意微信侧三方授权");
        }

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            Map<String, String> map = new HashMap<>();
            map.put("reason", "please init first");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }

        TalAccCallBackImp<TalAccWechatLoginResp> mCallBack = new TalAccCallBackImp<TalAccWechatLoginResp>(new TalAccApiCallBack<TalAccWechatLoginResp>() {
            @Override
            public void onSuccess(TalAccWechatLoginResp originData) {
                // The reply arrives after the network call, so the activity may already be
                // finishing. A missing activity, finishing activity or null body each end in
                // onError(null).
                if (activity == null || activity.isFinishing() || originData == null) {
                    callBack.onError(null);
                    return;
                }
                // Action 1 means login. login_info is styled from the config when one is given and
                // then passed to dispatchPage with callBack as its completion.
                if (originData.action == 1) {
                    //登录
                    if (originData.login_info == null) {
                        callBack.onError(null);
                        return;
                    }
                    if (wechatLoginConfig != null) {
                        originData.login_info.color = wechatLoginConfig.getFinishButtonColor();
                        originData.login_info.radius = wechatLoginConfig.getFinishButtonRadius();
                    }
                    TalAccSessionUtils.dispatchPage(activity, originData.login_info, callBack);
                    return;
                }
                // Action 2 needs recommend_info and action 3 needs bind_info. Either one missing
                // ends in onError(null). Otherwise the binding dialog runs and forwards its
                // cancel, error and success to callBack.
                if (originData.action == 2 || originData.action == 3) {
                    if ((2 == originData.action && null == originData.recommend_info) || (3 == originData.action && null == originData.bind_info)) {
                        callBack.onError(null);
                        return;
                    }
                    TalAccBindingPhoneNumberDialog dialog = new TalAccBindingPhoneNumberDialog(activity, originData.action, wechatLoginConfig, originData.recommend_info, originData.bind_info, new TalAccApiCallBack<TalAccResp.TokenResp>() {

                        public void onCancel(TallAccCanceMsg data) {
                            callBack.onCancel(data);
                        }

                        public void onError(TalAccErrorMsg error) {
                            callBack.onError(error);
                        }

                        public void onSuccess(TalAccResp.TokenResp tokenResp) {
                            callBack.onSuccess(tokenResp);
                        }
                    });
                    dialog.show();
                } else {
                    callBack.onError(null);
                }
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                callBack.onError(error);
            }
        }).setDataClass(TalAccWechatLoginResp.class);

        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("code", wxCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN(), params, mCallBack);
        return true;
    }

    /**
     * Closes the one-touch loading dialog and page, then the share dialog. A route whose helper or
     * dialog was never created is skipped.
     */
    public void quitQuickLogin() {
        if (mTalOneTouchHelper != null) {
            mTalOneTouchHelper.dismissLoadingDialog();
            mTalOneTouchHelper.quitLoginPage();
        }
        if (shareLoginDialog != null) {
            shareLoginDialog.dismiss();
        }
    }

    /**
     * Passed to the share dialog and read by the one-touch result callback to decide whether to
     * close the page after login. openQuickLoginManualClose sets it to false, so on that path the
     * caller closes pages through quitQuickLogin.
     */
    boolean isAutoClose;

    @Override
    public void openQuickLoginManualClose(final Activity activity, final TalAccShareLoginConfig shareLoginConfig, final TalAccOpAuthLoginConfig authLoginConfig, final TalAccQuickLoginListener loginListener) {
        if (activity == null) {
            TalAccLoggerFactory.getLogger("").i("activity is null");
            return;
        }
        // Callbacks hold the activity weakly and look it up each time, because they may fire after
        // it has gone.
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        if (!TalAccSdk.getInstance().isInited()) {
            loginListener.onOpenLoginFail(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        // Forwards every event to loginListener, apart from onOpenLoginFail, which starts the
        // fallback. The fallback passes loginListener itself to openPhoneNumberLogin, so one-touch
        // failures reach the caller directly and do not start another fallback.
        TalAccQuickLoginListener listener = new TalAccQuickLoginListener() {

            public void onClickClose() {
                super.onClickClose();
                loginListener.onClickClose();
            }

            public void onClickOtherLogin() {
                super.onClickOtherLogin();
                loginListener.onClickOtherLogin();
            }

            public void onLoginFail(TalAccErrorMsg error) {
                TalAccLoggerFactory.getLogger("").i("onLoginFail");
                loginListener.onLoginFail(error);
            }

            public void onLoginSuccess(TalAccResp.TokenResp resp) {
                TalAccLoggerFactory.getLogger("").i("onLoginSuccess");
                loginListener.onLoginSuccess(resp);
            }

            public void onOpenLogin() {
                super.onOpenLogin();
                loginListener.onOpenLogin();
            }

            public void onOpenLoginFail(TalAccErrorMsg error) {
                super.onOpenLoginFail(error);
                // If the activity is gone or finishing, the fallback is abandoned and 13240 is
                // reported.
                if (weakActivity.get() == null || weakActivity.get().isFinishing()) {
                    loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "activity is null", true));
                    return;
                }
                long startTime = System.currentTimeMillis();
                // Both the carrier switch and the SIM environment check must pass. The failure
                // message includes both flags and the elapsed time, for example "config:true  sim
                // check:false time:35".
                boolean op_switch = checkAuthLoginSwitch();
                boolean check = checkPhoneNumberAuthEnvEnable(weakActivity.get());
                if (!op_switch || !check) {
                    loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "auth check fail,config:" + op_switch + "  sim check:" + check + " time:" + (System.currentTimeMillis() - startTime), true));
                    TalAccLoggerFactory.getLogger("").i("auth check fail,config:" + op_switch + "  sim check:" + check + " time:" + (System.currentTimeMillis() - startTime));
                    return;
                } else {
                    TalAccLoggerFactory.getLogger("").i("auth check time:" + (System.currentTimeMillis() - startTime));
                }
                openOpAuthTime = System.currentTimeMillis();
                openPhoneNumberLogin(weakActivity.get(), shareLoginConfig, authLoginConfig, loginListener);
            }

        };

        isAutoClose = false;
        // The WeChat button appears on the one-touch page only when all of these hold: the
        // callback activity is available, the client is installed, the server enables WeChat
        // login, the config shows the button, and an app id is set.
        TalAccInitEntity.ServiceStatus status = TalAccSdk.getInstance().getInitEntity().getService_status();
        boolean isWxlogin = false;
        if (status != null) {
            isWxlogin = status.getWx_login() == 1;
        }
        if (WeChatLoginUtils.wechatLoginCallBackAvailable(weakActivity.get()) && WeChatLoginUtils.isWXAppInstalled(weakActivity.get()) && isWxlogin && authLoginConfig.isShowWechatLogin() && !TextUtils.isEmpty(authLoginConfig.getWxAppId())) {
            getTalOneTouchHelper().setWxButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (weakActivity.get() == null) {
                        loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "activity is null", true));
                        return;
                    }
                    TalAccUmsManager.getInstance().onSystem(null, "onTouchClick", WECHAT_LOGIN);
                    // Type 1 marks a request from the one-touch page. Only a false return shows
                    // the toast.
                    if (!wechatLogin(weakActivity.get(), authLoginConfig.getWxAppId(), 1)) {
                        TalAccToastUtil.showToast(weakActivity.get(), "wechat login fail");
                    }
                }
            });
        } else {
            // The listener is cleared because the helper is reused, so a button set up by an
            // earlier call would otherwise stay.
            getTalOneTouchHelper().setWxButtonClickListener(null);
        }

        // The UI config must be on the helper before the one-touch page can be shown by the
        // fallback.
        getTalOneTouchHelper().setTalOneTouchUI(getUiConfig(authLoginConfig));
        openShareLogin(weakActivity.get(), shareLoginConfig, listener);
    }

    /**
     * Runs on a new thread. It collects shared tokens from the other listed packages, sends them
     * to the server for checking and shows the share dialog on the main thread. A one-second timer
     * races with this work, and whichever sets hasFinish first decides the outcome.
     */
    public void openShareLogin(final Activity activity, final TalAccShareLoginConfig config, final TalAccQuickLoginListener listener) {
        if (!TalAccSdk.getInstance().isInited()) {
            listener.onOpenLoginFail(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccUmsManager.getInstance().onSystem(null, "callQuickLogIn", SHARE_LABLE);
        new Thread() {

            @Override
            public void run() {
                TalAccUmsManager.getInstance().onSystem(null, "requestSharedTokenLogInStart", SHARE_LABLE);
                // A one-element array used as a flag that the main-thread timeout, this worker and
                // the HTTP callback can all set. Each path checks it before reporting, so only the
                // first path reports.
                final boolean[] hasFinish = new boolean[1];
                final Handler handler = new Handler(Looper.getMainLooper());
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinish[0] == false) {
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "overtime by 1000ms");
                            TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInFailed", SHARE_LABLE);
                            if (listener != null) {
                                listener.onOpenLoginFail(new TalAccErrorMsg(13300, "timeout of 1 s", true));
                            }
                            hasFinish[0] = true;
                        }
                    }
                };
                // If nothing has finished after 1000 ms, open failure 13300 is reported, which in
                // openQuickLoginManualClose starts the one-touch fallback.
                handler.postDelayed(runnable, 1000);

                TalAccInitEntity initEntity = TalAccSdk.getInstance().getInitEntity();
                final List<TalAccQuickLoginInfo> infos = new ArrayList<>();
                // With no init entity, clients or package list, the thread ends without reporting.
                // Only the timeout then reports.
                if (initEntity != null && initEntity.getClients() != null && initEntity.getPackages() != null) {
                    for (String packageName : initEntity.getPackages()) {
                        // Empty names and this app's own package are skipped, so only other
                        // packages' providers are queried.
                        if (TextUtils.isEmpty(packageName) || TalAccSdk.getInstance().getPackageName().equals(packageName)) {
                            continue;
                        }
                        Cursor cursor = null;
                        try {
                            // Each package is asked for a provider at its own name plus
                            // ".talacc.provider". The first column of the first row holds an
                            // encrypted token, which is decrypted with a fixed key and parsed as
                            // TalAccQuickLoginInfo.
                            Uri uri = Uri.parse("content://" + packageName + ".talacc.provider");
                            cursor = TalAccSdk.getInstance().getApplication().getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String token = cursor.getString(0);
                                if (!TextUtils.isEmpty(token)) {
                                    TalAccQuickLoginInfo info = JSON.parseObject(TalAccSecurityUtil.decrypt(token, "talacc"), TalAccQuickLoginInfo.class);
                                    if (info != null) {
                                        infos.add(info);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // No usable token: the timer is cancelled and 13240 "no token" is reported,
                    // unless the timeout has already reported.
                    if (infos.size() == 0) {
                        if (listener != null) {
                            if (hasFinish[0] == false) {
                                hasFinish[0] = true;
                                handler.removeCallbacks(runnable);
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "no token");
                                TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInFailed", SHARE_LABLE);
                                listener.onOpenLoginFail(new TalAccErrorMsg(13240, "no token", true));
                            }
                        }
                        return;
                    }
                    //按更新时间倒序排列
                    Collections.sort(infos, new Comparator<TalAccQuickLoginInfo>() {
                        @Override
                        public int compare(TalAccQuickLoginInfo o1, TalAccQuickLoginInfo o2) {
                            if (o1.getUpdateTime() > o2.getUpdateTime()) {
                                return -1;
                            } else if (o1.getUpdateTime() == o2.getUpdateTime()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    // Joins the tokens with commas, for example "a,b,c", into a single token_list
                    // field.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < infos.size(); i++) {
                        if (i != 0) builder.append(",");
                        builder.append(infos.get(i).getToken());
                    }
                    TalHttpRequestParams params = new TalHttpRequestParams();
                    params.addBodyParam("token_list", builder.toString());
                    TalAccUmsManager.getInstance().onSystem(null, "checkSharedTokenStart", SHARE_LABLE);
                    // onError and onFail only log. The failure is then reported by the one-second
                    // timer, unless that has already fired.
                    TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_TOKEN(), params, new TalHttpCallBack() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            super.onError(errorCode, errorMsg);
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "get token error");
                            TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            super.onFail(errorCode, errorMsg);
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "get token fail");
                            TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                        }

                        @Override
                        public void onSuccess(Object originData) {
                            // A reply that arrives after the timeout or an earlier result is
                            // ignored.
                            if (hasFinish[0])
                                return;
                            if (originData == null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "token filter data is null");
                                TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                                return;
                            }
                            // Only the first list entry is used. disabled 0 means usable and any
                            // other value blocks it. ui is read from the top-level object.
                            final JSONObject obj = (JSONObject) originData;
                            JSONArray mArray = obj.optJSONArray("list");
                            int ui = obj.optInt("ui");
                            if (mArray != null && mArray.length() != 0) {
                                JSONObject object = mArray.optJSONObject(0);
                                //0正常，1禁用
                                boolean enable = object.optInt("disabled") == 0 ? true : false;
                                if (enable) {
                                    TalAccUmsManager.getInstance().onSystem(null, "checkSharedTokenSuccess", SHARE_LABLE);
                                    final String token = object.optString("tal_token");
                                    final String userName = object.optString("account");
                                    final String clientId = object.optString("client_id");
                                    final String logo = object.optString("logo");
                                    final String name = object.optString("name");
                                    final String logo_target = object.optString("logo_target");
                                    final String name_target = object.optString("name_target");
                                    final String notice = object.optString("notice");
                                    // The server entry is matched to a local token by client_id
                                    // and copied onto it before the dialog is built. If nothing
                                    // matches, or the activity is finishing, hasFinish stays false
                                    // and the timeout reports the failure.
                                    for (TalAccQuickLoginInfo info : infos) {
                                        if (clientId.equals(info.getClientId())) {
                                            if (activity != null && !activity.isFinishing()) {
                                                info.setToken(token);
                                                info.setUserName(userName);
                                                info.setLogo(logo);
                                                info.setName(name);
                                                info.setLogo_target(logo_target);
                                                info.setName_target(name_target);
                                                info.setNotice(notice);
                                                info.setUi(ui);
                                                hasFinish[0] = true;
                                                final Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            TalAccLoggerFactory.getLogger("").i("share dialog activity:" + activity.getClass().getName());
                                                            // The dialog gets the same listener, so a login from
                                                            // it reaches the caller. It is stored in
                                                            // shareLoginDialog so quitQuickLogin can close it.
                                                            shareLoginDialog = new TalAccShareLoginDialog(activity, isAutoClose, info, listener, config);
                                                            shareLoginDialog.show();
                                                            if (listener != null) {
                                                                Map<String, String> map = new HashMap<>();
                                                                map.put("ext", "1");
                                                                TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInSuccessed", SHARE_LABLE);
                                                                listener.onOpenLogin();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            if (listener != null) {
                                                                listener.onOpenLoginFail(new TalAccErrorMsg(13240, "share dialog fail", true));
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("reason", "disabled flag of first token is true");
                                    TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                                }
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "token filter data is empty");
                                TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads retry count and step from the init entity's sim_login and schedules the first attempt
     * at once on the single-thread executor. The attempt budget is retryCount + 1. For example,
     * retryCount 2 with step 3 gives up to three attempts 3 seconds apart.
     */
    protected void autoPrePhoneNumberLogin(final Context context) {
        final int retryCount = TalAccSdk.getInstance().getInitEntity().getSim_login().getRetryCount();
        final int retryStep = TalAccSdk.getInstance().getInitEntity().getSim_login().getRetryStep();
        singleScheduleExecutor.schedule(new Runnable(){
            @Override
            public void run() {
                autoPrePhoneNumberLogin0(context, 4000, retryCount + 1, retryStep,retryCount+1);
            }
        },0,TimeUnit.SECONDS);
    }

    /**
     * Static and single-threaded, so prefetch attempts from any instance run one at a time. cancel
     * replaces it.
     */
    private static ScheduledThreadPoolExecutor singleScheduleExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Written in the prefetch success callback and read by attempts on the executor thread.
     * volatile makes the write visible to those attempts. Once true, later attempts stop.
     */
    private volatile boolean hasPregetToken;

    /**
     * count is the number of attempts left and retryCount the total, so the attempt number is
     * retryCount - count + 1. For example, a total of 3 with count 3 is attempt 1, and count 1 is
     * attempt 3. It stops when no attempts are left, the user is logged in, or a prefetch has
     * already succeeded.
     */
    protected void autoPrePhoneNumberLogin0(final Context context, final int timeout, final int count, final int step,final int retryCount) {
        if (count <= 0) return;
        TalAccLoggerFactory.getLogger("").i("预取: " + System.currentTimeMillis() + " " + new Date() + " " + Thread.currentThread() + " count: " + (retryCount - count+1));
        long startTime = System.currentTimeMillis();
        // 1 表示已登录
        if (TalAccApiFactory.getTalAccSession().getLoginStatus() == 1 || hasPregetToken) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("count",""+(retryCount - count+1));
        TalAccUmsManager.getInstance().onSystem(hashMap, "preCheckEnvAvailableStart", ONETOUCH_LABLE);
        boolean enable = checkPhoneNumberAuthEnvEnable(context);
        if (enable) {
            TalAccUmsManager.getInstance().onSystem(hashMap, "preCheckEnvAvailableSuccessed", ONETOUCH_LABLE);
            TalAccUmsManager.getInstance().onSystem(hashMap, "preAccelerateLoginPageStart", ONETOUCH_LABLE);
            // Asks the helper for the masked phone number, with the given timeout. Success marks
            // the prefetch done. Failure logs and schedules the next attempt after step seconds.
            getTalOneTouchHelper().getLoginMaskPhone(timeout, new OnLoginPhoneListener() {

                @Override
                public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                    hasPregetToken = true;
                    TalAccLoggerFactory.getLogger("").i("预取成功");
                    TalAccUmsManager.getInstance().onSystem(hashMap, "preAccelerateLoginPageSuccessed", ONETOUCH_LABLE);
                }

                @Override
                public void onGetFailed(String failInfo) {
                    TalAccLoggerFactory.getLogger("").i("预取失败: " + failInfo + " " + failInfo);
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        // The failure text is parsed as a map of event fields. If parsing fails,
                        // the empty map is kept.
                        map = (Map<String, String>) JSON.parse(failInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Here count is the number of attempts remaining, unlike the attempt number
                    // put in hashMap.
                    map.put("count",""+count);
                    TalAccUmsManager.getInstance().onSystem(map, "preAccelerateLoginPageFailed", ONETOUCH_LABLE);
                    //失败重试
                    singleScheduleExecutor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            autoPrePhoneNumberLogin0(context, timeout, count - 1, step,  retryCount);
                        }
                    }, step, TimeUnit.SECONDS);
                }
            });
            TalAccLoggerFactory.getLogger("").i("执行预取,耗时：" + (System.currentTimeMillis() - startTime));
        } else {
            TalAccLoggerFactory.getLogger("").i("预取环境校验失败");
            TalAccUmsManager.getInstance().onSystem(hashMap, "preCheckEnvAvailableFailed", ONETOUCH_LABLE);
            // A failed environment check also uses up an attempt and retries after step seconds.
            singleScheduleExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    autoPrePhoneNumberLogin0(context, timeout, count - 1, step,  retryCount);
                }
            }, step, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs the auth SDK's environment check, wrapped in start and result events. Any exception
     * returns false, including a null helper.
     */
    public boolean checkPhoneNumberAuthEnvEnable(Context context) {
        TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableStart", ONETOUCH_LABLE);
        try {
            boolean result = getPhoneNumberAuthHelper(context).checkEnvAvailable();
            if (result) {
                TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableSuccessed", ONETOUCH_LABLE);
            } else {
                TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableFailed", ONETOUCH_LABLE);
            }
            return result;
        } catch (Exception e) {
            Log.e("TalFusion", "check failed", e);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("reson", "exception");
            TalAccUmsManager.getInstance().onSystem(hashMap, "checkEnvAvailableFailed", ONETOUCH_LABLE);
            return false;
        }

    }

    /**
     * Drops all pending prefetch retries by shutting down the shared executor. A new executor is
     * created because a shut-down one rejects new schedules, and later calls to
     * autoPrePhoneNumberLogin still need it. synchronized keeps concurrent cancels from
     * interleaving the swap.
     */
    protected synchronized void cancel() {
        singleScheduleExecutor.shutdown();
        singleScheduleExecutor.shutdownNow();
        singleScheduleExecutor = new ScheduledThreadPoolExecutor(1);
        TalAccUmsManager.getInstance().onSystem(null, "cancelPreAccelerateComAuth", ONETOUCH_LABLE);
    }


    /**
     * Copies the privacy colour, icon, button background, both protocol URLs and the full-screen
     * flag from authLoginConfig into a TalOneTouchUI. authLoginConfig must be non-null.
     */
    private TalOneTouchUI getUiConfig(final TalAccOpAuthLoginConfig authLoginConfig) {
        TalOneTouchUI mConfig = new TalOneTouchUI.Builder()
                .setPrivacyColor(authLoginConfig.getPrivacyColor())
                .setIconPath(authLoginConfig.getIconPath())
                .setLogBtnBackgroundPath(authLoginConfig.getLogBtnBackgroundPath())
                .setPrivacyProtocolUrl(authLoginConfig.getPrivacyProtocolUrl())
                .setUserProtocolUrl(authLoginConfig.getUserProtocolUrl())
                .setFullScreen(authLoginConfig.isFullScreen())
                .build();
        return mConfig;
    }
}

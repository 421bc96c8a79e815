/*
 * Implements the account request API. Each request object is turned into form body parameters and
 * posted, or uploaded as a file, through the shared TalHttpManager singleton. Nearly every public
 * method follows the same order: reject with error 13200 when the SDK is not initialised, run a
 * TalAccParamCheck rule where one exists, build a TalHttpRequestParams, wrap the caller's callback
 * in a TalAccCallBackImp bound to the expected response class, and post to a URL from
 * TalAccConstant. Some methods add an inner callback that records the account id in
 * TalAccSessionApiImp, or that routes a login token through TalAccSessionUtils, before the caller
 * hears back. SMS sending is split by the request's use value, and the checking path can first
 * open a graphics verification view whose result is copied into the request before the real send.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccAddressEntity;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.security.ITalAccGraphicsVerifiyViewManager;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyConfig;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyResp;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;

/**
 * Each public method returns once it has handed work to TalHttpManager or reported an early error.
 * Results and failures reach the caller only through the supplied callback.
 */
public class TalAccRequestApiImp implements ITalAccRequestApi {

    /**
     * Shared by all methods for argument validation. Each check is handed the caller's callback,
     * so when a check returns false this class just returns without sending and leaves any error
     * reporting to the checker.
     */
    private TalAccParamCheck mParamCheck;
    /**
     * Holds the graphics verification view created by the most recent checking SMS send. The
     * anonymous callbacks in sendSmsCodeForCheck read this field when they run, not when they are
     * created. They therefore rely on graphicsVerify having returned and the field being assigned
     * before any of them fires. A second verification started in the meantime replaces the manager
     * they will act on.
     */
    private ITalAccGraphicsVerifiyViewManager verifiyViewManager;

    /**
     * Package-private, so only code in this package can create instances. Each instance gets its
     * own parameter checker.
     */
    TalAccRequestApiImp() {
        mParamCheck = new TalAccParamCheck();
    }

    /**
     * Performs the actual checking SMS post with no init or parameter check; its callers do those
     * first. It is reached directly for sends that need no graphics check, or from the
     * verification success callback once the captcha and slide fields have been filled in.
     */
    private void sendSmsCodeCore(final TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        // setDataClass tells the wrapper to read the response as StringResp. It returns a
        // TalAccCallBackImp, so construction and configuration fit in one chained expression; the
        // same pattern repeats in every method below.
        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        // use is appended to an empty string so it is always sent as text, whatever its declared
        // type; a null would become the text null.
        httpParams.addBodyParam("use", req.use + "");
        httpParams.addBodyParam("phone_code", req.phone_code);
        // The captcha and slide fields are posted exactly as they sit on the request. On the
        // direct path they hold whatever the caller set. After verification they hold the values
        // copied from the verification response.
        httpParams.addBodyParam("captcha", req.captcha);
        httpParams.addBodyParam("slide_sig", req.slide_sig);
        httpParams.addBodyParam("slide_sess_id", req.slide_sess_id);
        httpParams.addBodyParam("slide_token", req.slide_token);
        httpParams.addBodyParam("slide_scene", req.slide_scene);
        httpParams.addBodyParam("slide_appKey", req.slide_appKey);

        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SEND_SMS_FOR_CHECK(), httpParams, callback);
    }


    /**
     * Handles every SMS use other than 0. It decides from the init entity's machine check flag and
     * the use value whether a graphics verification view must be shown before the code is sent;
     * otherwise it posts directly.
     */
    private void sendSmsCodeForCheck(final Activity activity, final TalAccReq.SendSmsCodeReq req, final TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        // Reports error 13200 and stops when the SDK has not been initialised. The same guard,
        // with the same code and text, starts the other request methods too.
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkSendSmsForCheck(req, callBack)) {
            return;
        }

        // A missing service_status leaves isNeedGraphicVerify false, so only a machine_check value
        // of exactly 1 turns verification on.
        TalAccInitEntity initEntity = TalAccSdk.getInstance().getInitEntity();
        final TalAccInitEntity.ServiceStatus serviceStatus = initEntity.getService_status();
        boolean isNeedGraphicVerify = false;
        if (serviceStatus != null) {
            isNeedGraphicVerify = 1 == serviceStatus.getMachine_check();
        }
        // Because && binds tighter than ||, this reads as (flag and use 4) or use 7. Use 7 always
        // opens the verification view, use 4 opens it only when machine_check is 1, and any other
        // use, for example 2, goes straight to sendSmsCodeCore.
        if (isNeedGraphicVerify && "4".equals(req.use) || "7".equals(req.use)) {

            // The verification view is configured from the request's styling fields plus fixed
            // values: system type android, and scene 4 whatever the use.
            TalAccGraphicsVerifyConfig config = new TalAccGraphicsVerifyConfig();
            config.setSystemType("android");
            // Language comes from the display country of the SDK locale string: cn when it equals
            // the literal 中国, tw for any other result.
            if ("中国".equals(TalAccLanguageUtils.getDisplayCountry(TalAccSdk.getInstance().getLocaleStr()))) {
                config.setLanguage("cn");
            } else {
                config.setLanguage("tw");
            }
            config.setNormalBackgroundColorValue(req.normalBackgroundColorValue);
            config.setNormalCornerRadius(req.normalCornerRadius);
            config.setRefreshBackgroundColorValue(req.refreshBackgroundColorValue);
            config.setRefreshCornerRadius(req.refreshCornerRadius);
            config.setConfirmBackgroundColorValue(req.confirmBackgroundColorValue);
            config.setConfirmCornerRadius(req.confirmBCornerRadius);
            config.setEditorCornerRadius(req.editorCornerRadius);
            config.setScene("4");
            // use, phone and phone_code are copied into the config alongside the styling values.
            config.setUse(req.use);
            config.setPhone(req.phone);
            config.setPhone_code(req.phone_code);
            // Bridges the verification result back into the SMS send. Success triggers the real
            // send with the view still open, while cancel or error are forwarded to the caller and
            // close the view.
            TalAccApiCallBack<TalAccGraphicsVerifyResp> callBack1 = new TalAccApiCallBack<TalAccGraphicsVerifyResp>() {
                @Override
                public void onSuccess(TalAccGraphicsVerifyResp data) {
                    if (req == null) {
                        callBack.onError(null);
                        return;
                    }

                    // The verification values are written into the same request object the caller
                    // passed in, so the caller's request is modified. These are the values
                    // sendSmsCodeCore then posts.
                    req.captcha = data.getCaptcha();
                    req.slide_sig = data.getSlide_sig();
                    req.slide_sess_id = data.getSlide_sess_id();
                    req.slide_token = data.getSlide_token();
                    req.slide_scene = data.getSlide_scene();
                    req.slide_appKey = data.getSlide_appKey();
                    // The view shows loading while the send is in flight; loading(false) is called
                    // on both the error and the success outcome below.
                    verifiyViewManager.loading(true);
                    // The caller's callback is wrapped rather than passed straight through, so the
                    // verification view can be reloaded or closed according to the send result.
                    sendSmsCodeCore(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
                        @Override
                        public void onError(TalAccErrorMsg errorMsg) {
                            TalAccLoggerFactory.getLogger("TalFusion").i("onError");

                            verifiyViewManager.loading(false);
                            if (req == null) {
                                callBack.onError(errorMsg);
                                // 关闭验证码
                                verifiyViewManager.close();
                                return;
                            }
                            // A business error with any code other than 11525, 14104 or 14105 ends
                            // the flow: the caller gets the error and the view closes. Every other
                            // error, such as code 14104 or any non-business error, keeps the view
                            // open, reloads the challenge and shows the message as a toast. In
                            // that case the caller's callback is not called, so the user can retry
                            // within the same view.
                            if (errorMsg.isBusinessError() && 11525 != errorMsg.getCode() && 14104 != errorMsg.getCode()
                                    && 14105 != errorMsg.getCode()) {
                                callBack.onError(errorMsg);
                                // 关闭验证码
                                verifiyViewManager.close();
                                return;
                            }
                            // 刷新验证码
                            verifiyViewManager.reLoad();
                            TalAccToastUtil.showToast(activity, errorMsg.getMsg());
                        }


                        @Override
                        public void onSuccess(TalAccResp.StringResp data) {
                            // 关闭验证码
                            verifiyViewManager.close();

                            // On success the view is closed before the caller is told, and loading
                            // is switched off afterwards.
                            callBack.onSuccess(data);
                            verifiyViewManager.loading(false);
                            TalAccLoggerFactory.getLogger("TalFusion").i("onSuccess");
                        }
                    });
                }

                // Cancelling the verification view reaches the caller as a cancel, not an error,
                // and then the view is closed.
                @Override
                public void onCancel(TallAccCanceMsg canceMsg) {
                    callBack.onCancel(canceMsg);
                    // 关闭验证码
                    verifiyViewManager.close();
                    TalAccLoggerFactory.getLogger("TalFusion").i("onCancel");
                }

                // A failed verification goes to the caller unchanged and closes the view; no SMS
                // is sent.
                @Override
                public void onError(TalAccErrorMsg errorMsg) {
                    callBack.onError(errorMsg);
                    // 关闭验证码
                    verifiyViewManager.close();
                    TalAccLoggerFactory.getLogger("TalFusion").i("onError");
                }
            };
            // 获取验证码之前 先创建验证码视图
            verifiyViewManager = TalAccApiFactory.getTalAccSecurityApi().graphicsVerify(activity, config, callBack1);

        } else {
            // No verification is needed here, so the caller's callback goes straight to the core
            // send. The request's captcha and slide fields are posted as the caller left them.
            sendSmsCodeCore(req, callBack);
        }


    }

    /**
     * Login SMS path for use 0, with its own parameter rule and URL. No graphics verification is
     * ever shown here, whatever the machine_check flag.
     */
    private void sendSmsCodeForLogin(TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkLoginSendSms(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        httpParams.addBodyParam("phone_code", req.phone_code);
        // Only phone, phone_code and a fixed verify_type of 2 are posted; use, captcha and slide
        // fields are not sent on this path.
        httpParams.addBodyParam("verify_type", "2");
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SEND_SMS_CODE_FOR_LOGIN(), httpParams, callback);
    }

    /**
     * Adds an address after the shared address check, which editAddress also uses.
     */
    @Override
    public void addAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.AddAddressResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkAddress(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.AddAddressResp> callback = new TalAccCallBackImp<TalAccResp.AddAddressResp>(callBack).setDataClass(TalAccResp.AddAddressResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // Each address text field is added only when non-null. An empty string is therefore still
        // sent, while a null leaves the key out of the body.
        if (req.name != null)
            httpParams.addBodyParam("name", req.name);
        if (req.phone != null)
            httpParams.addBodyParam("phone", req.phone);
        if (req.zipcode != null)
            httpParams.addBodyParam("zipcode", req.zipcode);
        if (req.province != null)
            httpParams.addBodyParam("province", req.province);
        if (req.city != null)
            httpParams.addBodyParam("city", req.city);
        if (req.county != null)
            httpParams.addBodyParam("county", req.county);
        if (req.detail != null)
            httpParams.addBodyParam("detail", req.detail);
        if (req.phone_code != null)
            httpParams.addBodyParam("phone_code", req.phone_code);
        // is_default is always sent, turned into text by concatenation with an empty string.
        httpParams.addBodyParam("is_default", req.is_default + "");
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ADD_ADDRESS(), httpParams, callback);
    }


    /**
     * Has no TalAccParamCheck step, so every field is optional in the body.
     */
    @Override
    public void addGroupAccount(TalAccReq.AddGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // TextUtils.isEmpty is true for both null and an empty string, so, unlike in the address
        // methods, these fields are omitted in either case.
        if (!TextUtils.isEmpty(req.auth_type)) {
            httpParams.addBodyParam("auth_type", req.auth_type);
        }
        if (!TextUtils.isEmpty(req.symbol)) {
            httpParams.addBodyParam("symbol", req.symbol);
        }
        if (!TextUtils.isEmpty(req.sms_code)) {
            httpParams.addBodyParam("sms_code", req.sms_code);
        }
        if (!TextUtils.isEmpty(req.password)) {
            httpParams.addBodyParam("password", req.password);
        }
        if (!TextUtils.isEmpty(req.role)) {
            httpParams.addBodyParam("role", req.role);
        }
        if (!TextUtils.isEmpty(req.default_master)) {
            httpParams.addBodyParam("default_master", req.default_master);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ADD_GROUP_ACCOUNT(), httpParams, callback);
    }

    /**
     * Switches the session to another account of the group. The requested tal_id is captured
     * before the call so the success callback can record it without reading it from the response.
     */
    @Override
    public void changeAccountGroupLogin(TalAccReq.ChangeAccountGroupLoginReq req, TalAccApiCallBack<TalAccResp.ChangeGroupAccountLoginResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        final String talId = req.tal_id;
        TalAccApiCallBack<TalAccResp.ChangeGroupAccountLoginResp> callbackWapper = new TalAccApiCallBack<TalAccResp.ChangeGroupAccountLoginResp>() {
            @Override
            public void onSuccess(TalAccResp.ChangeGroupAccountLoginResp data) {
                // On success the current session is first logged out through logoutByChangeLogin.
                // The new tal_id is then stored only when the response is non-null and the id
                // non-empty. The caller gets onSuccess even for a null response, with the old
                // session already logged out.
                TalAccSessionApiImp.getInstance().logoutByChangeLogin();
                if (data != null && !TextUtils.isEmpty(talId)) {
                    TalAccSessionApiImp.getInstance().setTalId(talId);
                }
                callBack.onSuccess(data);
            }

            // Runs the base onError before forwarding the error to the caller.
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };

        // The HTTP callback wraps the session-updating wrapper, not the caller's callback, so
        // session changes happen before the caller is notified.
        TalAccCallBackImp<TalAccResp.ChangeGroupAccountLoginResp> callback = new TalAccCallBackImp<TalAccResp.ChangeGroupAccountLoginResp>(callbackWapper).setDataClass(TalAccResp.ChangeGroupAccountLoginResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("tal_id", req.tal_id);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GROUP_ACCOUNT_LOGIN(), httpParams, callback);
    }

    @Override
    public void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkChangePhone(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // The request's code field is posted under the key vcode and phoneCode under phone_code.
        httpParams.addBodyParam("phone", req.phone);
        httpParams.addBodyParam("phone_code", req.phoneCode);
        httpParams.addBodyParam("vcode", req.code);
        httpParams.addBodyParam("tag", req.tag);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHANGE_PHONE(), httpParams, callback);
    }

    @Override
    public void checkPassword(TalAccReq.CheckPasswordReq req, TalAccApiCallBack<TalAccResp.CheckPasswordResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkCheckPassword(req, callBack)) {
            return;
        }

        // Both passwords are posted as given, once checkCheckPassword has accepted the request.
        TalAccCallBackImp<TalAccResp.CheckPasswordResp> callback = new TalAccCallBackImp<TalAccResp.CheckPasswordResp>(callBack).setDataClass(TalAccResp.CheckPasswordResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("old_pwd", req.old_pwd);
        httpParams.addBodyParam("new_pwd", req.new_pwd);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_PWD(), httpParams, callback);
    }

    @Override
    public void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkCheckPhone(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.CheckPhoneResp> callback = new TalAccCallBackImp<TalAccResp.CheckPhoneResp>(callBack).setDataClass(TalAccResp.CheckPhoneResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        // type is sent as text via concatenation; vCode and phoneCode map to the keys vcode and
        // phone_code.
        httpParams.addBodyParam("type", req.type + "");
        httpParams.addBodyParam("vcode", req.vCode);
        httpParams.addBodyParam("phone_code", req.phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_PHONE(), httpParams, callback);
    }

    @Override
    public void delGroupAccount(TalAccReq.DelGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        // tal_id and auth_type are always posted. sms_code and password are added only when
        // non-empty, so either or both may be left out of the body.
        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("tal_id", req.tal_id);
        httpParams.addBodyParam("auth_type", req.auth_type);
        if (!TextUtils.isEmpty(req.sms_code)) {
            httpParams.addBodyParam("sms_code", req.sms_code);
        }
        if (!TextUtils.isEmpty(req.password)) {
            httpParams.addBodyParam("password", req.password);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_DEL_GROUP_ACCOUNT(), httpParams, callback);
    }

    @Override
    public void deleteAddress(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        // Only a null request is rejected, with code 13202; the addrId inside it is posted without
        // any check.
        if (req == null) {
            callBack.onError(new TalAccErrorMsg(13202, "param error", true));
            return;
        }


        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("addr_id", req.addrId);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_DELETE_ADDRESS(), httpParams, callback);
    }

    /**
     * Builds the same body as addAddress plus addr_id, which is always posted from addressId. It
     * differs only in URL and response type.
     */
    @Override
    public void editAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkAddress(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        if (req.name != null)
            httpParams.addBodyParam("name", req.name);
        if (req.phone != null)
            httpParams.addBodyParam("phone", req.phone);
        if (req.zipcode != null)
            httpParams.addBodyParam("zipcode", req.zipcode);
        if (req.province != null)
            httpParams.addBodyParam("province", req.province);
        if (req.city != null)
            httpParams.addBodyParam("city", req.city);
        if (req.county != null)
            httpParams.addBodyParam("county", req.county);
        if (req.detail != null)
            httpParams.addBodyParam("detail", req.detail);
        if (req.phone_code != null)
            httpParams.addBodyParam("phone_code", req.phone_code);
        httpParams.addBodyParam("is_default", req.is_default + "");
        httpParams.addBodyParam("addr_id", req.addressId);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_EDIT_ADDRESS(), httpParams, callback);
    }

    @Override
    public void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkUserInfo(req, callBack)) {
            return;
        }

        // The body is built before the callback so the method can tell whether any field was
        // given; each field is added only when non-null.
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        if (req.talName != null)
            httpParams.addBodyParam("tal_name", req.talName);
        if (req.realname != null)
            httpParams.addBodyParam("realname", req.realname);
        if (req.nickname != null)
            httpParams.addBodyParam("nickname", req.nickname);
        if (req.en_name != null)
            httpParams.addBodyParam("en_name", req.en_name);
        if (req.birthday != null)
            httpParams.addBodyParam("birthday", req.birthday);
        if (req.school_year != null)
            httpParams.addBodyParam("school_year", req.school_year);
        if (req.sex != null)
            httpParams.addBodyParam("sex", req.sex);
        if (req.province != null)
            httpParams.addBodyParam("province", req.province);
        if (req.city != null)
            httpParams.addBodyParam("city", req.city);
        if (req.county != null)
            httpParams.addBodyParam("county", req.county);
        if (req.role != null)
            httpParams.addBodyParam("role", req.role);
        // If every field was null the body is empty, and the caller gets error 13202 without a
        // request being made. Otherwise version 2 selects the V2 URL, and any other version, for
        // example 0 or 1, the default one.
        if (httpParams.getBodyParam() != null && !httpParams.getBodyParam().isEmpty()) {
            TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
            String api_name = TalAccConstant.GET_TAL_URL_MODIFY_USER_INFO();
            if (2 == req.version) {
                api_name = TalAccConstant.GET_TAL_URL_MODIFY_USER_INFO_V2();
            }
            TalHttpManager.getInstance().postWithDefaultParam(api_name, httpParams, callback);
        } else {
            callBack.onError(new TalAccErrorMsg(13202, "param error", true));
        }
    }

    @Override
    public void getAccountSharedInfo(TalAccReq.GetSharedInfoReq req, TalAccApiCallBack<TalAccResp.AccountSharedInfoResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccCallBackImp<TalAccResp.AccountSharedInfoResp> callback = new TalAccCallBackImp<TalAccResp.AccountSharedInfoResp>(callBack).setDataClass(TalAccResp.AccountSharedInfoResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // type is always sent; phone and phone_code only when non-empty.
        httpParams.addBodyParam("type", req.type);
        if (!TextUtils.isEmpty(req.phone)) {
            httpParams.addBodyParam("phone", req.phone);
        }
        if (!TextUtils.isEmpty(req.phone_code)) {
            httpParams.addBodyParam("phone_code", req.phone_code);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_ACCOUNT_SHARE_INFO(), httpParams, callback);
    }

    @Override
    public void getAddressDetail(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccAddressEntity> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (req == null) {
            callBack.onError(new TalAccErrorMsg(13202, "param error", true));
            return;
        }


        // The response is read directly as a TalAccAddressEntity rather than as one of the
        // TalAccResp types.
        TalAccCallBackImp<TalAccAddressEntity> callback = new TalAccCallBackImp<TalAccAddressEntity>(callBack).setDataClass(TalAccAddressEntity.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("addr_id", req.addrId);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_ADDRESS_INFO(), httpParams, callback);
    }

    @Override
    public void getAddressList(TalAccApiCallBack<TalAccResp.AddressListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.AddressListResp> callback = new TalAccCallBackImp<TalAccResp.AddressListResp>(callBack).setDataClass(TalAccResp.AddressListResp.class);
        // Posts an empty body of its own.
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_ADDRESS_LIST(), httpParams, callback);
    }

    @Override
    public void getForeignPhoneCodeList(TalAccApiCallBack<TalAccResp.ForeignPhoneCodeListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.ForeignPhoneCodeListResp> callback = new TalAccCallBackImp<TalAccResp.ForeignPhoneCodeListResp>(callBack).setDataClass(TalAccResp.ForeignPhoneCodeListResp.class);
        // Posts an empty body of its own.
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_FOREIGN_PHONE_CODE_LIST(), httpParams, callback);
    }


    @Override
    public void getGroupAccountList(TalAccReq.GetGroupAccountListReq req, TalAccApiCallBack<TalAccResp.GroupAccountListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.GroupAccountListResp> callback = new TalAccCallBackImp<TalAccResp.GroupAccountListResp>(callBack).setDataClass(TalAccResp.GroupAccountListResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // per_page and cur_page are strings, each sent only when non-empty, so leaving both unset
        // posts a request with no paging keys.
        if (!TextUtils.isEmpty(req.per_page)) {
            httpParams.addBodyParam("per_page", req.per_page);
        }
        if (!TextUtils.isEmpty(req.cur_page)) {
            httpParams.addBodyParam("cur_page", req.cur_page);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_GROUP_LIST(), httpParams, callback);
    }

    @Override
    public void getPhoneCodeList(TalAccApiCallBack<TalAccResp.PhoneCodeListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.PhoneCodeListResp> callback = new TalAccCallBackImp<TalAccResp.PhoneCodeListResp>(callBack).setDataClass(TalAccResp.PhoneCodeListResp.class);
        // Posts an empty body of its own.
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_PHONE_CODE_LIST(), httpParams, callback);
    }

    @Override
    public void getUserSafeInfo(TalAccApiCallBack<TalAccResp.SafeInfoResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.SafeInfoResp> callback = new TalAccCallBackImp<TalAccResp.SafeInfoResp>(callBack).setDataClass(TalAccResp.SafeInfoResp.class);
        // Posts an empty body of its own.
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_GET_USER_PHONE_PWD(), httpParams, callback);
    }

    /**
     * Logs in with an SMS code. color and radius are not sent; they are stamped onto the token
     * response so TalAccSessionUtils.dispatchPage receives them together with the activity and the
     * caller's callback.
     */
    @Override
    public void loginByCode(final Activity activity, TalAccReq.LoginByCodeReq req, final int color, final int radius, final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkLoginByCode(req, callBack)) {
            return;
        }

        final String phone = req.phone;
        String code = req.code;
        String phone_code = req.phoneCode;
        TalAccApiCallBack<TalAccResp.TokenResp> callbackWapper = new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                // A null token response is turned into error 13201, carrying the localized login
                // failure string from the application's resources.
                if (data == null) {
                    callBack.onError(new TalAccErrorMsg(13201, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_wx_miniprogram_login_fail), true));
                    return;
                }
                data.color = color;
                data.radius = radius;
                // On success the caller's callback is handed to dispatchPage, and this method does
                // not call it itself.
                TalAccSessionUtils.dispatchPage(activity, data, callBack);
            }
        };
        // The second constructor argument 1 is passed for the code, password and token logins
        // only; the other requests use the one-argument constructor.
        TalAccCallBackImp<TalAccResp.TokenResp> callback = new TalAccCallBackImp<TalAccResp.TokenResp>(callbackWapper, 1).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", phone);
        httpParams.addBodyParam("sms_code", code);
        httpParams.addBodyParam("phone_code", phone_code);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_LOGIN_BY_CODE(), httpParams, callback);
    }

    @Override
    public void loginByPassWord(final Activity activity, TalAccReq.LoginByPwdReq req, final int color, final int radius, final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkLoginByPassword(req, callBack)) {
            return;
        }


        TalAccApiCallBack<TalAccResp.TokenResp> callbackWapper = new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                // Unlike loginByCode, a null response is reported as onError with a null message
                // object.
                if (data == null) {
                    callBack.onError(null);
                    return;
                }
                data.color = color;
                data.radius = radius;
                TalAccSessionUtils.dispatchPage(activity, data, callBack);
            }
        };

        TalAccCallBackImp<TalAccResp.TokenResp> callback = new TalAccCallBackImp<TalAccResp.TokenResp>(callbackWapper, 1).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // The account identifier is posted under the key symbol and the password under password.
        httpParams.addBodyParam("symbol", req.account);
        httpParams.addBodyParam("password", req.pwd);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_LOGIN_BY_PWD(), httpParams, callback);
    }

    @Override
    public void loginByToken(TalAccReq.LoginByTokenReq req, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        if (req == null) {
            callBack.onError(new TalAccErrorMsg(13202, "param error", true));
            return;
        }


        // Unlike the other login wrappers, this one does not call the base onError. On success it
        // returns the token response to the caller directly, without dispatchPage, after storing a
        // non-empty tal_id in the session.
        TalAccApiCallBack<TalAccResp.TokenResp> callbackWapper = new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                if (data != null && !TextUtils.isEmpty(data.tal_id)) {
                    TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
                }
                callBack.onSuccess(data);
            }
        };
        TalAccCallBackImp<TalAccResp.TokenResp> callback = new TalAccCallBackImp<TalAccResp.TokenResp>(callbackWapper, 1).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // The token is posted under the key tal_token.
        httpParams.addBodyParam("tal_token", req.token);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_LOGIN_BY_TOKEN(), httpParams, callback);
    }

    @Override
    public void modifyAccountGroupUser(TalAccReq.ModifyGroupAccountUserReq req, TalAccApiCallBack<TalAccResp.ModifyAccountGroupUserResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.ModifyAccountGroupUserResp> callback = new TalAccCallBackImp<TalAccResp.ModifyAccountGroupUserResp>(callBack).setDataClass(TalAccResp.ModifyAccountGroupUserResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // tal_id is always posted, and each profile field only when non-empty. There is no
        // parameter check.
        httpParams.addBodyParam("tal_id", req.tal_id);
        if (!TextUtils.isEmpty(req.sex)) {
            httpParams.addBodyParam("sex", req.sex);
        }
        if (!TextUtils.isEmpty(req.school_year)) {
            httpParams.addBodyParam("school_year", req.school_year);
        }
        if (!TextUtils.isEmpty(req.birthday)) {
            httpParams.addBodyParam("birthday", req.birthday);
        }
        if (!TextUtils.isEmpty(req.province)) {
            httpParams.addBodyParam("province", req.province);
        }
        if (!TextUtils.isEmpty(req.city)) {
            httpParams.addBodyParam("city", req.city);
        }
        if (!TextUtils.isEmpty(req.county)) {
            httpParams.addBodyParam("county", req.county);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_MODIFY_GROUP_ACCOUNT_USER(), httpParams, callback);
    }

    @Override
    public void modifyGroupAvatar(TalAccReq.SetModifyGroupAvatarReq req, TalAccApiCallBack<TalAccResp.ModifyGroupAvatarResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        // Only the avatar path is checked; tal_id is posted as given.
        if (!mParamCheck.checkAvartar(req.avatar_path, callBack)) {
            return;
        }
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id", req.tal_id);
        // The avatar is sent as a file part named avatar through uploadFileWithDefaultParam
        // instead of a plain post.
        params.addFileParam("avatar", req.avatar_path);
        TalAccCallBackImp<TalAccResp.ModifyGroupAvatarResp> callback = new TalAccCallBackImp<TalAccResp.ModifyGroupAvatarResp>(callBack).setDataClass(TalAccResp.ModifyGroupAvatarResp.class);
        TalHttpManager.getInstance().uploadFileWithDefaultParam(TalAccConstant.GET_TAL_URL_MODIFY_GROUP_AVATAR(), params, callback);
    }

    @Override
    public void sendAccountGroupSms(TalAccReq.SendAccountGroupSmsReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        // sms_type is always posted; tal_id, phone_code and phone only when non-empty.
        httpParams.addBodyParam("sms_type", req.sms_type);
        if (!TextUtils.isEmpty(req.tal_id)) {
            httpParams.addBodyParam("tal_id", req.tal_id);
        }
        if (!TextUtils.isEmpty(req.phone_code)) {
            httpParams.addBodyParam("phone_code", req.phone_code);
        }
        if (!TextUtils.isEmpty(req.phone)) {
            httpParams.addBodyParam("phone", req.phone);
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SEND_GROUP_ACCOUNT_SMS(), httpParams, callback);
    }

    @Override
    public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        // Dispatch is on the exact text 0, which selects the login SMS. Any other value, including
        // null, goes to the checking path, which may show graphics verification. The activity is
        // used only on that checking path.
        if ("0".equals(req.use)) {//区分登录短信与校验短信
            sendSmsCodeForLogin(req, callBack);
        } else {
            sendSmsCodeForCheck(activity, req, callBack);
        }
    }

    @Override
    public void setGroupAccountMember(TalAccReq.SetGroupAccountMemberReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("tal_id", req.tal_id);
        // tal_id and member_type are posted as given, with no parameter check.
        httpParams.addBodyParam("member_type", req.member_type);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SET_GROUP_ACCOUNT_MEMBER(), httpParams, callback);
    }

    @Override
    public void setPassword(TalAccReq.SetPasswordReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        // Only the password is validated, with the second argument true; phone, tag and the other
        // fields are posted unchecked.
        if (!mParamCheck.checkPwd(req.pwd, true, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.StringResp> callback = new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        httpParams.addBodyParam("password", req.pwd);
        httpParams.addBodyParam("tag", req.tag);
        httpParams.addBodyParam("type", req.type + "");
        httpParams.addBodyParam("tag_type", req.tag_type);
        // An empty or null phoneCode defaults to 86. The default is written back into the caller's
        // request object before it is posted, so the request keeps it afterwards.
        if (TextUtils.isEmpty(req.phoneCode)) {
            req.phoneCode = "86";
        }
        httpParams.addBodyParam("phone_code", req.phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SET_PASSWORD(), httpParams, callback);
    }

    /**
     * Posts the same body to the same URL as setPassword but reads the reply as
     * SetPasswordWithLoginResp. On success it stores login_data.tal_id in the session when that id
     * is non-empty, then notifies the caller.
     */
    @Override
    public void setPasswordWithLogin(TalAccReq.SetPasswordReq req, final TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkPwd(req.pwd, true, callBack)) {
            return;
        }

        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        httpParams.addBodyParam("password", req.pwd);
        httpParams.addBodyParam("tag", req.tag);
        httpParams.addBodyParam("type", req.type + "");
        httpParams.addBodyParam("tag_type", req.tag_type);
        if (TextUtils.isEmpty(req.phoneCode)) {
            req.phoneCode = "86";
        }
        httpParams.addBodyParam("phone_code", req.phoneCode);
        TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp> wapper = new TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp>() {
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }

            @Override
            public void onSuccess(TalAccResp.SetPasswordWithLoginResp data) {
                if (data != null && !TextUtils.isEmpty(data.login_data.tal_id)) {
                    TalAccSessionApiImp.getInstance().setTalId(data.login_data.tal_id);
                }
                callBack.onSuccess(data);
            }
        };
        // The HTTP callback wraps the session-updating wrapper, so the tal_id is stored before the
        // caller's onSuccess runs.
        TalAccCallBackImp<TalAccResp.SetPasswordWithLoginResp> callback = new TalAccCallBackImp<TalAccResp.SetPasswordWithLoginResp>(wapper).setDataClass(TalAccResp.SetPasswordWithLoginResp.class);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SET_PASSWORD(), httpParams, callback);
    }

    @Override
    public void setPhone(TalAccReq.SetPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkSetPhone(req, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.CheckPhoneResp> callback = new TalAccCallBackImp<TalAccResp.CheckPhoneResp>(callBack).setDataClass(TalAccResp.CheckPhoneResp.class);
        TalHttpRequestParams httpParams = new TalHttpRequestParams();
        httpParams.addBodyParam("phone", req.phone);
        // vcode and phoneCode are posted as vcode and phone_code after checkSetPhone passes.
        httpParams.addBodyParam("vcode", req.vcode);
        httpParams.addBodyParam("phone_code", req.phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SET_PHONE(), httpParams, callback);
    }

    @Override
    public void uploadAvatar(TalAccReq.UploadAvatar req, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        if (!mParamCheck.checkAvartar(req.filePath, callBack)) {
            return;
        }

        TalAccCallBackImp<TalAccResp.UploadAvatarResp> callback = new TalAccCallBackImp<TalAccResp.UploadAvatarResp>(callBack).setDataClass(TalAccResp.UploadAvatarResp.class);

        TalHttpRequestParams params = new TalHttpRequestParams();
        // Version 2 selects the V2 upload URL; any other value uses the default one.
        String api_name = TalAccConstant.GET_TAL_URL_UPLOAD_AVATAR();
        if (2 == req.version) {
            api_name = TalAccConstant.GET_TAL_URL_UPLOAD_AVATAR_V2();
        }
        params.addFileParam("avatar", req.filePath);
        TalHttpManager.getInstance().uploadFileWithDefaultParam(api_name, params, callback);
    }

    /**
     * Convenience overload that wraps the path in a request with version 1. It always uses the
     * default upload URL and goes through the same init and path checks.
     */
    @Override
    public void uploadAvatar(String filePath, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callBack) {
        TalAccReq.UploadAvatar req = new TalAccReq.UploadAvatar();
        req.filePath = filePath;
        req.version = 1;
        uploadAvatar(req, callBack);
    }
}

// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): there is no carrier here, so the environment check fails and every request answers "unavailable", which sends the account SDK down its SMS path.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    /** none of the codes the callers treat as success, shown or closed */
    static final String CODE_ENV_UNAVAILABLE = "-1";
    private static PhoneNumberAuthHelper instance;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginMaskPhone(int timeout, OnLoginPhoneListener listener) {
        listener.onGetFailed(unavailable());
    }

    public void getLoginToken(int timeout, TokenResultListener listener) {
        listener.onTokenFailed(unavailable());
    }

    private static String unavailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ENV_UNAVAILABLE);
        ret.setMsg("one-key login is unavailable on this device");
        return JSON.toJSONString(ret);
    }
}

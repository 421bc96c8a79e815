/*
 * Wraps PhoneNumberAuthHelper to fetch the masked login phone and show TalOneTouchDialog with the
 * configured UI and WeChat listener. The phone info from the most recent successful fetch is kept,
 * so showDialog fetches again only if it has none. setTalOneTouchUI must be called before
 * showDialog, because the dialog constructor reads the UI settings. The helper keeps the last
 * dialog it created and forwards dismissLoadingDialog and quitLoginPage to it.
 */
package com.garrora.user.fusion.quicklogin;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

public class TalOneTouchHelper {

    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private TalOneTouchUI talOneTouchUI;
    private TalOneTouchDialog talOneTouchDialog;
    private LoginPhoneInfo loginPhoneInfo;
    private View.OnClickListener wxListener;

    public TalOneTouchHelper(PhoneNumberAuthHelper phoneNumberAuthHelper) {
        this.phoneNumberAuthHelper = phoneNumberAuthHelper;
    }

    /**
     * Builds a TokenRet with only its message set and serializes it with fastjson, for the failure
     * callback.
     */
    private String getTokenRetJsonFail(String msg) {
        TokenRet tokenRet = new TokenRet();
        tokenRet.setMsg(msg);
        return JSON.toJSON(tokenRet).toString();
    }

    public void dismissLoadingDialog() {
        if (talOneTouchDialog != null) {
            talOneTouchDialog.dismissLoadingDialog();
        }
    }

    /**
     * Stores the phone info before passing it on, so a later showDialog can skip the fetch.
     */
    public void getLoginMaskPhone(int timeout, final OnLoginPhoneListener listener) {
        OnLoginPhoneListener onLoginPhoneListener = new OnLoginPhoneListener() {
            @Override
            public void onGetFailed(String s) {
                listener.onGetFailed(s);
            }

            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                TalOneTouchHelper.this.loginPhoneInfo =loginPhoneInfo;
                listener.onGetLoginPhone(loginPhoneInfo);
            }
        };
        phoneNumberAuthHelper.getLoginMaskPhone(timeout, onLoginPhoneListener);
    }


    public void quitLoginPage() {
        if (talOneTouchDialog != null) {
            talOneTouchDialog.quit();
        }
    }

    public void setTalOneTouchUI(TalOneTouchUI talOneTouchUI) {
        this.talOneTouchUI = talOneTouchUI;
    }

    public void setWxButtonClickListener(View.OnClickListener listener) {
        this.wxListener=listener;
    }

    /**
     * Each call creates a new dialog and replaces the stored reference; an earlier dialog is not
     * dismissed here.
     */
    public void showDialog(final Activity activity, final TokenResultListener tokenResultListener) {
        if (loginPhoneInfo == null) {
            TalAccLoggerFactory.getLogger("").i("loginPhoneInfo is null");
            // No cached phone info, so the masked phone is fetched first, with timeout 1000; a
            // fetch failure goes straight to onTokenFailed.
            phoneNumberAuthHelper.getLoginMaskPhone(1000, new OnLoginPhoneListener() {
                @Override
                public void onGetFailed(String s) {
                    tokenResultListener.onTokenFailed(s);
                }

                @Override
                public void onGetLoginPhone(final LoginPhoneInfo loginPhoneInfo) {
                    // Creating and showing the dialog is moved onto the activity's UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A finishing activity gets no dialog; the caller receives a failure
                            // message instead.
                            if (activity != null && !activity.isFinishing()) {
                                TalOneTouchHelper.this.loginPhoneInfo = loginPhoneInfo;
                                talOneTouchDialog = new TalOneTouchDialog(activity, talOneTouchUI, tokenResultListener, phoneNumberAuthHelper, loginPhoneInfo,wxListener);
                                talOneTouchDialog.show();
                                TokenRet tokenRet=new TokenRet();
                                tokenRet.setCode("600001");
                                // Code 600001 is reported through onTokenSuccess right after the
                                // dialog is shown. The same listener later receives the real token
                                // result or the 700000 or 700001 codes from the dialog.
                                tokenResultListener.onTokenSuccess(JSON.toJSONString(tokenRet));
                            } else {
                                tokenResultListener.onTokenFailed(getTokenRetJsonFail("activity is null"));
                            }
                        }
                    });

                }
            });
        } else {
            // Same steps as above, using the cached phone info without a new fetch.
            TalAccLoggerFactory.getLogger("").i("loginPhoneInfo is not null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        talOneTouchDialog = new TalOneTouchDialog(activity, talOneTouchUI, tokenResultListener, phoneNumberAuthHelper, loginPhoneInfo,wxListener);
                        talOneTouchDialog.show();
                        TokenRet tokenRet=new TokenRet();
                        tokenRet.setCode("600001");
                        tokenResultListener.onTokenSuccess(JSON.toJSONString(tokenRet));
                    } else {
                        tokenResultListener.onTokenFailed(getTokenRetJsonFail("activity is null"));
                    }
                }
            });

        }

    }
}

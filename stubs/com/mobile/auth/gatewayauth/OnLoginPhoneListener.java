// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): masked phone number callback.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

public interface OnLoginPhoneListener {
    void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo);

    void onGetFailed(String failInfo);
}

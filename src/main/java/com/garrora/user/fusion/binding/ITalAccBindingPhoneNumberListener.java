/*
 * Callbacks from phone binding pages: success carries the token, fail the page type.
 */
package com.garrora.user.fusion.binding;

import com.garrora.user.fusion.entity.TalAccResp;

/**
 * 绑定手机号各页面通知弹窗的回调
 */
public interface ITalAccBindingPhoneNumberListener {
    void jumpOtherLogin();

    void cancel();

    void skip(String ctx);

    void loading(boolean show);

    void success(TalAccResp.TokenResp tokenResp);

    void fail(int pageType);
}

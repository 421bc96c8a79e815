/*
 * Callback base for quick login in which every hook is optional and empty by default.
 */
package com.garrora.user.fusion.listener;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * 快捷登录（共享登录、一键登录）的回调，按需覆写
 */
public abstract class TalAccQuickLoginListener {

    //点击关闭
    public void onClickClose() {
    }

    //点击其他登录方式
    public void onClickOtherLogin() {
    }

    //登录页打开成功
    public void onOpenLogin() {
    }

    //登录页打开失败
    public void onOpenLoginFail(TalAccErrorMsg error) {
    }

    /**
     * Hook for a failed login, separate from onOpenLoginFail, which reports the page failing to
     * open.
     */
    public void onLoginFail(TalAccErrorMsg error) {
    }

    /**
     * Receives the token response on success; nothing happens unless it is overridden.
     */
    public void onLoginSuccess(TalAccResp.TokenResp resp) {
    }
}

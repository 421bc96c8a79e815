/*
 * Entry point for graphics verification that builds and shows a dialog.
 */
package com.garrora.user.fusion.security;

import android.app.Activity;

import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 安全相关接口：图形校验
 */
public class TalAccSecurityApi {

    /**
     * 打开图形校验弹窗，返回其控制接口
     */
    public ITalAccGraphicsVerifiyViewManager graphicsVerify(Activity activity, TalAccGraphicsVerifyConfig config,
                                                            TalAccApiCallBack<TalAccGraphicsVerifyResp> callBack) {
        // The dialog is shown before it is returned, so the caller gets a handle to an already
        // shown dialog for loading, close and reload.
        TalAccGraphicsVerifyDialog dialog = new TalAccGraphicsVerifyDialog(activity, config, callBack);
        dialog.show();
        return dialog;
    }
}

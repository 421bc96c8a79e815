/*
 * Each callback has an empty body, so a subclass overrides only those it needs. pageType tells the
 * receiver which page made the call, and onSuccess hands over the token together with the merge
 * result.
 */
package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * 合并弹层中各页面通知弹层的回调
 */
public abstract class TalAccMergeListener {

    public void showLoading(String message) {
    }

    public void hideLoading() {
    }

    public void showSuccess(String message) {
    }

    public void showToast(String message, boolean isLong) {
    }

    public void onSuccess(TalAccResp.TokenResp tokenResp, TalAccMergeResult result) {
    }

    //切换页面
    public void nextPage(int pageType, TalAccResp.TokenResp tokenResp) {
    }

    public void onClose(int pageType) {
    }

    public void onCancel(int pageType) {
    }
}

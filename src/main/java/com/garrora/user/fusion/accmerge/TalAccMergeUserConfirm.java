/*
 * Confirmation page that asks a new user to tick an agreement box and then authorise login through
 * a manual merge request. Each click logs an interaction event first and then acts. Confirm calls
 * TalAccMergeBll.manualMerge only once the box is ticked. Results go to the hosting dialog through
 * TalAccMergeListener; the outer callback is reached directly only for the two error codes that
 * close the page.
 */
package com.garrora.user.fusion.accmerge;

import android.animation.ObjectAnimator;
import android.content.Context;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新用户确认页
 */
public class TalAccMergeUserConfirm extends TalAccMergeAbstractConfirm {
    private TalAccMergeBll mergeBll; //合并网络请求
    private TalAccMergeListener mMergeLitener;
    private TalAccResp.TokenResp mData;
    private TalAccApiCallBack<TalAccMergeResult> mCallBack; //合并回调
    private long startTime;

    public TalAccMergeUserConfirm(Context mContext, TalAccResp.TokenResp mData, TalAccMergeListener mergeLitener, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(mContext, mData, mContext.getResources().getString(R.string.pv_tal_acc_ums_01030000_zhhb));
        this.mData = mData;
        this.mMergeLitener = mergeLitener;
        mergeBll = new TalAccMergeBll();
        this.mCallBack = callBack;
    }

    @Override
    protected void clickAccept() {
        Map<String, String> param = new HashMap<>();
        // The state is logged before the toggle below, so the event records the box as it was
        // before this click.
        param.put("checked", "" + vAcceptIcon.isSelected());
        TalAccUmsManager.getInstance().onInterActive(param, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djtysq), "点击同意授权");
        vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
    }

    @Override
    protected void clickCancel() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djtg), "点击跳过");
        // 100 identifies this page to the listener; the dialog responds by dismissing itself and
        // reporting a cancel to the outer callback.
        mMergeLitener.onCancel(100);
    }

    @Override
    protected void clickConfirm() {
        Map<String, String> param = new HashMap<>();
        param.put("checked", "" + vAcceptIcon.isSelected());
        TalAccUmsManager.getInstance().onInterActive(param, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djsqdl), "点击授权登录");
        // With the box unticked, the accept button shakes sideways from 0 to 35 over 1500 ms with
        // a spring interpolator, and no request is sent.
        if (!vAcceptIcon.isSelected()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(vAcceptBtn, "translationX", 0, 35);
            animator.setInterpolator(new SpringScaleInterpolator(0.1f));
            animator.setDuration(1500);
            animator.start();
            return;
        }
        // The manual_code from the response that opened this page is sent as the tal_tag field, so
        // merge_info must be non-null here.
        mergeBll.manualMerge(mData.merge_info.manual_code, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg errorResp) {
                super.onError(errorResp);
                // These two codes close the dialog and pass the error on to the outer callback;
                // any other error only shows its message and leaves the page open for a retry.
                if (errorResp.getCode() == 13503 || errorResp.getCode() == 13516) {
                    mMergeLitener.onClose(100);
                    mCallBack.onError(errorResp);
                } else {
                    TalAccToastUtil.showToast(mContext, errorResp.getMsg());
                }
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                // A non-null response stores the new token and id via mergeSuccess before
                // reporting status 1; a null response still reports success, but with a null
                // result.
                if (data != null) {
                    TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                    TalAccMergeResult tar = new TalAccMergeResult();
                    tar.setStatus(1);
                    mMergeLitener.onSuccess(null, tar);
                } else {
                    mMergeLitener.onSuccess(null, null);
                }
            }
        });
    }

    @Override
    public void onCancelClick() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djhsmb), "点击蒙版");
    }

}

/*
 * SMS verification page that TalAccUserMergeDialog shows first for a new user. It requests a code,
 * validates the code typed in, and decides from the response which page comes next. Both requests
 * go through TalAccMergeBll with code type "2", show a loading state through the listener while in
 * flight, and hide it in every callback. All navigation and closing is delegated to the listener,
 * which the hosting dialog implements.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccToastUtil;

/**
 * 商互新用户检测页面
 */
public class TalAccUserMergeCheckSMS extends TalAccAbstractMergeCheckSMS {
    private TalAccMergeBll talAccUserMergeBll;//新用户登录网络请求
    private TalAccMergeListener mMergeLitener;
    private Context mContext;
    private TalAccApiCallBack<TalAccMergeResult> mCallBack; //登录回调

    public TalAccUserMergeCheckSMS(Context mContext, TalAccResp.TokenResp data, TalAccMergeListener talAccMergeListener, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(mContext, data.title, data.content, mContext.getResources().getString(R.string.pv_tal_acc_ums_01030000_dxyz));
        this.mContext = mContext;
        talAccUserMergeBll = new TalAccMergeBll();
        this.mMergeLitener = talAccMergeListener;
        this.mCallBack = callBack;
    }

    @Override
    protected void skip() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djtg), "点击跳过");
        // 103 is the page type the dialog assigns to this page.
        mMergeLitener.onCancel(103);
    }

    @Override
    protected void sendCode() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djhq), "点击发送验证码");
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
        talAccUserMergeBll.smsSend("2", new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onError(TalAccErrorMsg errorResp) {
                super.onError(errorResp);
                mMergeLitener.hideLoading();
                // Only 13503 closes the dialog here, whereas checkCode also closes on 13516; other
                // errors are shown as a toast and the page stays.
                if (errorResp.getCode() == 13503) {
                    mMergeLitener.onClose(103);
                    mCallBack.onError(errorResp);
                } else {
                    TalAccToastUtil.showToast(mContext, errorResp.getMsg());
                }
            }

            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                // The countdown on tvGetCode starts only after a successful send; an error never
                // starts it.
                tvGetCode.startCountDow();
                mMergeLitener.hideLoading();
            }
        });
    }

    @Override
    public void onCancelClick() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djhsmb), "点击蒙层");
    }

    @Override
    protected void checkCode(String code) {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_yzyzm), "合并");
        // tvCancel stays disabled for the whole request, and both callbacks turn it back on.
        tvCancel.setEnabled(false);
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
        talAccUserMergeBll.smsValid(code, "2", new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg errorResp) {
                super.onError(errorResp);
                tvCancel.setEnabled(true);
                mMergeLitener.hideLoading();
                if (errorResp.getCode() == 13503 || errorResp.getCode() == 13516) {
                    mMergeLitener.onClose(103);
                    mCallBack.onError(errorResp);
                } else {
                    TalAccToastUtil.showToast(mContext, errorResp.getMsg());
                }
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                tvCancel.setEnabled(true);
                mMergeLitener.hideLoading();
                if (data != null) {
                    // Branches are tested in order, so login_ad equal to 1 wins over any
                    // dispatch_type. For example, login_ad 1 with dispatch_type 7 opens the
                    // upgrade page (101), not the confirm page.
                    if (1 == data.login_ad || data.dispatch_type == 5) { //合并成功
                        TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                        mMergeLitener.nextPage(101, data);
                    } else if (data.dispatch_type == 6) {    //合并成功
                        TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                        TalAccMergeResult tar = new TalAccMergeResult();
                        tar.setStatus(1);
                        mMergeLitener.onSuccess(null, tar);
                    } else if (data.dispatch_type == 7) { //请确认
                        // btnContent is filled in on the response itself, which then becomes the
                        // data of the confirm page (100).
                        data.btnContent = mContext.getResources().getString(R.string.tal_common_confirm);
                        mMergeLitener.nextPage(100, data);
                    } else {
                        // Any other dispatch_type, and a null response below, closes the dialog
                        // with a null result and stores no session.
                        mMergeLitener.onSuccess(null, null);
                    }
                } else {
                    mMergeLitener.onSuccess(null, null);
                }
            }
        });
    }
}

/*
 * Concrete SMS check for the automatic merge. The title comes from a string resource and the
 * displayed phone number from loginInfo.merge_info.plat_info.phone. sendCode asks TalAccMergeBll
 * to send a code for tal_token. checkCode submits manual_code together with the six typed
 * characters. All loading, toast, success and close feedback goes through TalAccMergeListener.
 * Each user action is also logged through TalAccUmsManager.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoMergeCheckSMS extends TalAccAbstractMergeCheckSMS {

    private TalAccResp.TokenResp mInfo;
    private TalAccMergeBll mMergeBll;
    private TalAccMergeListener mMergeLitener;

    public TalAccAutoMergeCheckSMS(Context context, TalAccResp.TokenResp loginInfo, TalAccMergeListener mergeListener) {
        // merge_info and plat_info must be non-null here. The superclass builds the view before
        // mInfo, mMergeBll and mMergeLitener are assigned, but those fields are only used later,
        // from click and text callbacks.
        super(context, context.getResources().getString(R.string.tal_acc_merge_check_tip), loginInfo.merge_info.plat_info.phone,context.getResources().getString(R.string.pv_tal_acc_ums_01020100));
        mInfo = loginInfo;
        this.mMergeBll = new TalAccMergeBll();
        mMergeLitener = mergeListener;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    protected void sendCode() {
        //埋点 获取验证码
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_code), "点击发送验证码");
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
        mMergeBll.sendSmsCode(mInfo.tal_token, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                mMergeLitener.hideLoading();
                mMergeLitener.showToast(msg.getMsg(), false);
            }

            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                // The countdown starts only after the send succeeds; after an error the button
                // stays ready for another try.
                tvGetCode.startCountDow();
                mMergeLitener.hideLoading();
            }
        });
    }

    /**
     * 跳过：关闭验证流程
     */
    @Override
    protected void skip() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_cancel), "点击跳过");
        // Closes through the listener with the value 3, the same value the timed close in
        // checkCode uses.
        mMergeLitener.onClose(3);
    }

    @Override
    protected void checkCode(String code) {
        //埋点 点击合并 按钮
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_merge), "合并");
        // Cancel is disabled while the check is in flight, so skip cannot close the page
        // mid-request.
        tvCancel.setEnabled(false);
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
        mMergeBll.check(mInfo.tal_token, mInfo.merge_info.manual_code, code, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                // For these two codes the loading overlay stays and cancel stays disabled; a long
                // toast appears, and the page closes after 3000 ms.
                if (msg.getCode() == 13503 || msg.getCode() == 13516) {
                    mMergeLitener.showToast(msg.getMsg(), true);
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMergeLitener.onClose(3);
                        }
                    }, 3000);
                } else {
                    // For any other error the page is restored for another attempt. Clearing the
                    // input also hides the clear button through the watcher.
                    tvCancel.setEnabled(true);
                    mMergeLitener.hideLoading();
                    etCode.setText("");
                    mMergeLitener.showToast(msg.getMsg(), false);
                }
            }

            @Override
            public void onSuccess(final TalAccResp.TokenResp data) {
                tvCancel.setEnabled(false);
                mMergeLitener.showSuccess(mContext.getResources().getString(R.string.tal_acc_merge_check_success));
                // The success state stays visible for 2000 ms before the new token data goes to
                // the listener, with null as the second argument; posting through mView runs the
                // callback on the view's UI thread.
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMergeLitener.onSuccess(data, null);
                    }
                }, 2000);
            }
        });
    }

}

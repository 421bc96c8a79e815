/*
 * Hosts the new-user merge flow in one dialog whose content area shows one page at a time,
 * starting with SMS verification. The constructor builds a single TalAccMergeListener and passes
 * it to every page. Pages call nextPage to swap the content for the confirm page (100) or the
 * upgrade page (101), and call onSuccess, onCancel or onClose to dismiss the dialog. Taps on the
 * translucent layer go, through mTalAccOnTochListener, to whichever page was installed last.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccToastUtil;

public class TalAccUserMergeDialog extends TalAccAbstractMergeDialog {
    /**
     * Replaced each time a page is installed, so it points at the page currently shown.
     */
    private TalAccOnTochListener mTalAccOnTochListener;//当前页面的蒙层点击监听
    private TalAccApiCallBack<TalAccMergeResult> mCallBack;
    /**
     * Records the page shown: 103 for SMS, or 100 or 101 after nextPage.
     */
    private int pageType;
    private TalAccMergeListener mMergeLitener;

    public TalAccUserMergeDialog(@NonNull Context context, TalAccResp.TokenResp info, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(context);
        this.mCallBack = callBack;
        mMergeLitener = new TalAccMergeListener() {

            @Override
            public void showToast(String message, boolean isLong) {
                // Loading is hidden first, so a toast never appears while the loading view is
                // still visible.
                if (vLoadingContent.getVisibility() == View.VISIBLE) {
                    hideLoading();
                }
                TalAccToastUtil.showToast(getContext(), message);
            }

            @Override
            public void showLoading(String message) {
                TalAccUserMergeDialog.this.showLoading(message);
            }

            @Override
            public void hideLoading() {
                TalAccUserMergeDialog.this.hideLoading();
            }

            @Override
            public void showSuccess(String message) {
                TalAccUserMergeDialog.this.showSuccess(message);
            }

            @Override
            public void nextPage(int pageType, TalAccResp.TokenResp tokenResp) {
                RelativeLayout.LayoutParams lp;
                // Any other pageType matches no case and leaves the current page and pageType
                // unchanged.
                switch (pageType) {
                    case 100:
                        TalAccUserMergeDialog.this.pageType = 100;
                        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Colour and radius come from the response that opened the dialog, not
                        // from this newer response, so every page shares the first page's styling.
                        tokenResp.color = info.color;
                        tokenResp.radius = info.radius;
                        tokenResp.title = context.getResources().getString(R.string.tal_acc_merge_title);
                        TalAccMergeUserConfirm talAccAutoUserConfirm = new TalAccMergeUserConfirm(getContext(), tokenResp, mMergeLitener, mCallBack);
                        mTalAccOnTochListener = talAccAutoUserConfirm;
                        // Old views are removed before adding, so the content area holds exactly
                        // one page.
                        rlContent.removeAllViews();
                        rlContent.addView(talAccAutoUserConfirm.getView(), lp);
                        break;
                    case 101:
                        TalAccUserMergeDialog.this.pageType = 101;
                        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        tokenResp.color = info.color;
                        tokenResp.radius = info.radius;
                        TalAccUserUpgrade talAccAutoUpgrade = new TalAccUserUpgrade(getContext(), tokenResp, mMergeLitener);
                        mTalAccOnTochListener = talAccAutoUpgrade;
                        rlContent.removeAllViews();
                        rlContent.addView(talAccAutoUpgrade.getView(), lp);
                        break;
                }
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp tokenResp, TalAccMergeResult result) {
                //关闭弹层，登录成功
                dismiss();
                // result may be null, for example when the SMS check gets a null response or an
                // unknown dispatch_type.
                mCallBack.onSuccess(result);
            }

            @Override
            public void onCancel(int pageType) {
                //关闭弹层，合并取消
                dismiss();
                mCallBack.onCancel(null);
            }

            // Unlike onSuccess and onCancel, this only dismisses; callers report the error to the
            // outer callback themselves.
            @Override
            public void onClose(int pageType) {
                //关闭弹层
                dismiss();
            }
        };

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The first page gets the same outer callback and the listener built above, which must
        // already exist at this line.
        TalAccAbstractMergeCheckSMS talAccAutoUserMergeCheckSMS = new TalAccUserMergeCheckSMS(context, info, mMergeLitener, callBack);
        mTalAccOnTochListener = talAccAutoUserMergeCheckSMS;
        rlContent.removeAllViews();
        rlContent.addView(talAccAutoUserMergeCheckSMS.getView(), lp);
        pageType = 103;
    }

    @Override
    protected void clickTranslucentLayer() {
        if (mTalAccOnTochListener != null) {
            mTalAccOnTochListener.onCancelClick();
        }
    }
}

/*
 * Final page of the new-user flow, and it always ends the flow as a success. Both the confirm
 * button and a tap on the translucent layer go through finish, which logs the event under the
 * given string resource and name. It then reports status 1 to the listener, which dismisses the
 * dialog.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;

import androidx.annotation.StringRes;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.ums.TalAccUmsManager;

/**
 * 升级页面
 */
public class TalAccUserUpgrade extends TalAccAbstractUserUpgrade implements TalAccOnTochListener {
    private TalAccMergeListener mMergeListener;

    public TalAccUserUpgrade(Context context, TalAccResp.TokenResp data, TalAccMergeListener mMergeListener) {
        super(context, data);
        this.mMergeListener = mMergeListener;
    }

    /**
     * 功能描述:结束
     */
    private void finish(@StringRes int stringRes, String interactiveName) {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(stringRes), interactiveName);
        TalAccMergeResult result = new TalAccMergeResult();
        result.setStatus(1);
        // The token response is passed as null; only the status reaches the outer callback.
        mMergeListener.onSuccess(null, result);
    }

    @Override
    protected void clickConfirm() {
        finish(R.string.tal_acc_ums_01010100_djwzdl, "点击我知道了");
    }

    @Override
    public void onCancelClick() {
        finish(R.string.tal_acc_ums_01010100_djhsmb, "点击蒙版");
    }
}

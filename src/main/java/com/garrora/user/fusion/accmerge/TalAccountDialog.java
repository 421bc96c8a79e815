/*
 * Dialog that shows the activation upgrade page built by TalAccAutoUpgrade inside a full-size
 * content area over a mask. The page receives the caller's callback and a DialogCallBack it can
 * use to dismiss this dialog. Mask taps are forwarded to the page while emptyCancelable is true.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccBury;

public class TalAccountDialog extends Dialog {
    protected RelativeLayout rlContent;
    private View vMask; //蒙版容器
    private DialogCallBack mDialogCallBack;
    private Context mContext;
    private TalAccAutoUpgrade autoUpgrade; //升级页面
    private boolean emptyCancelable = true; //背景蒙层是否可以点击
    private TalAccResp.TokenResp mData;
    private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;

    public TalAccountDialog(@NonNull Context context, TalAccResp.TokenResp resp, TalAccApiCallBack<TalAccResp.TokenResp> autoCallBack) {
        super(context, R.style.TalAccTransparent);
        // Back-key cancelling is turned off, so closing is left to DialogCallBack and to explicit
        // dismiss calls.
        setCancelable(false);
        mDialogCallBack = new DialogCallBack() {

            @Override
            public void dismiss() {
                TalAccountDialog.this.dismiss();
            }
        };
        this.mData = resp;
        this.mContext = context;
        this.mCallBack = autoCallBack;
        autoUpgrade = new TalAccAutoUpgrade(context, resp, autoCallBack,mDialogCallBack);
        // Page-view tracking is attached to the upgrade view before that view is placed in the
        // layout.
        TalAccBury.pv(autoUpgrade.getView(), new TalAccBury.PvInfo(getContext().getResources().getString(R.string.pv_tal_acc_ums_01010000), "激活页"));
        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.tal_acc_dialog_account_merge);
        rlContent = findViewById(R.id.rl_dialog_account_merge_content);

        vMask = findViewById(R.id.v_dialog_acc_merge_mask);
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyCancelable) {
                    autoUpgrade.clickEmpty();
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlContent.removeAllViews();
        rlContent.addView(autoUpgrade.getView(), lp);
    }

    /**
     * Passing false stops mask taps from reaching the upgrade page; the dialog itself stays open
     * either way.
     */
    public void setEmptyCancelabl(boolean cancelabl) {
        emptyCancelable = cancelabl;
    }

    public interface DialogCallBack {
        void dismiss();
    }
}

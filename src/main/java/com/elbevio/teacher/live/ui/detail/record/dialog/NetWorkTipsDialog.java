/*
 * Shows a two-button confirmation dialog and passes the user's choice to a listener that the
 * caller supplies. initDialog sets the layout and makes this class the click handler for both
 * buttons. onClick matches the clicked view's id to onConfirmClick or onCancelClick and then
 * dismisses the dialog. If no listener has been set, either button simply closes the dialog.
 */
package com.elbevio.teacher.live.ui.detail.record.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.dialog.CpBaseDialog;

/**
 * Description : 播放录播视频时网络提醒弹窗
 */
public class NetWorkTipsDialog extends CpBaseDialog implements View.OnClickListener {

    private TextView cancelButton, confirmButton;
    private Activity activity;
    private OnListener listener;

    public interface OnListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public NetWorkTipsDialog(Context context) {
        super(context);
        // Only an Activity context is stored; for any other context this field stays null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void bindViews() {
        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        super.initDialog(savedInstanceState);
        // The layout has to be set before bindViews, because findViewById looks up both buttons in
        // it.
        setContentView(R.layout.dialog_net_work_tips_dialog);
        bindViews();
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            if (null != listener) {
                listener.onConfirmClick();
            }
        } else if (id == R.id.tvCancel) {
            if (null != listener) {
                listener.onCancelClick();
            }
        } else {
            // A click from any other view returns early, so the dialog stays open.
            return;
        }
        // This runs for both buttons, after the listener call, whether or not a listener is set.
        dismiss();
    }
}

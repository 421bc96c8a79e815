/*
 * Asks the user to confirm logging out using a fixed two-button layout. Only the confirm button
 * notifies the optional listener. Both confirm and cancel then close the dialog, while clicks from
 * any other view leave it open.
 */
package com.elbevio.teacher.live.ui.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.dialog.CpBaseDialog;

public class UserLogoutTipsDialog extends CpBaseDialog implements View.OnClickListener {

    /**
     * Set only when the context is an Activity; otherwise it stays null.
     */
    private Activity activity;

    private OnListener listener;

    private TextView cancelView;
    private TextView confirmView;

    public UserLogoutTipsDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Must run after setContentView, because the buttons are looked up in the content that has
     * been set.
     */
    private void initViews(){
        cancelView = findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        super.initDialog(savedInstanceState);
        setContentView(R.layout.dialog_user_logout_tips_dialog);
        initViews();
    }

    /**
     * The interface has a confirm callback only, so a caller cannot tell a cancel apart from any
     * other way the dialog closed.
     */
    public interface OnListener{
        void onConfirmClick();
    }

    public void setOnListener(OnListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvConfirm){
            if(null != listener){
                listener.onConfirmClick();
            }
        } else if(v.getId() != R.id.tvCancel){
            return;
        }
        // On confirm, this runs after the listener has returned.
        dismiss();
    }
}

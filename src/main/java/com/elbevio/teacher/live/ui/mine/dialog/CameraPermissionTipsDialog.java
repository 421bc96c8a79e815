/*
 * Shows a fixed-layout tip with cancel and confirm buttons. initDialog sets the layout and then
 * wires both buttons to onClick. A click on either button notifies the optional listener through
 * its matching callback and then closes the dialog.
 */
package com.elbevio.teacher.live.ui.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.dialog.CpBaseDialog;

public class CameraPermissionTipsDialog extends CpBaseDialog implements View.OnClickListener {

    /**
     * Set only when the context is an Activity; otherwise it stays null.
     */
    private Activity activity;

    private OnListener listener;

    private TextView cancelView;
    private TextView confirmView;

    public CameraPermissionTipsDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Must run after setContentView, because findViewById only searches the content that is
     * already set.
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
        // The layout has to be in place before initViews looks up the buttons.
        setContentView(R.layout.dialog_camera_permission_tips_dialog);
        initViews();
    }

    public interface OnListener{
        void onConfirmClick();
        void onCancelClick();
    }

    public void setOnListener(OnListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each callback runs only if a listener was set; without one, a click just closes the
        // dialog.
        if(v.getId() == R.id.tvConfirm){
            if(null != listener){
                listener.onConfirmClick();
            }
        } else if(v.getId() == R.id.tvCancel){
            if(null != listener){
                listener.onCancelClick();
            }
        } else {
            // Clicks from any other view return early and leave the dialog open.
            return;
        }
        // The listener runs first, while the dialog is still showing, and the dialog is dismissed
        // afterwards.
        dismiss();
    }
}

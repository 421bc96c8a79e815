/*
 * Base dialog using the transparent style, whose layout provides three things. The first is a
 * content container, rlContent, for subclasses. The second is a loading overlay that can show
 * either a spinner or a success icon with a caption. The third is a mask whose clicks go to
 * clickTranslucentLayer. It also keeps one custom centered Toast for messages. Whenever the screen
 * orientation differs from the one recorded at the last inflation, initView runs again: it resets
 * the content view and re-finds every view, and the new root gets its own orientation listener.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.util.TalDeviceUtils;

/**
 * desc   :dialog的父类，处理了Loading的状态
 */
public abstract class TalAccAbstractMergeDialog extends Dialog {
    /**
     * 用户点击了半透明层
     */
    protected abstract void clickTranslucentLayer();

    private Toast mToast;
    private TextView tvToast;
    protected View vLoadingContent;
    protected RelativeLayout rlContent;
    private View mLoadingView;
    private TextView tvLoading;
    private View ivLoadingSuccess;
    private View vMask;
    /**
     * Holds the orientation at the last inflation; the layout listener compares against it.
     */
    private volatile int ori;

    public TalAccAbstractMergeDialog(Context context) {
        super(context, R.style.TalAccTransparent);
        // Recorded before the first initView so that the first layout pass does not trigger a
        // reload.
        ori = context.getResources().getConfiguration().orientation;
        initView();
    }

    private void initView(){
        setContentView(R.layout.tal_acc_dialog_account_merge);
        rlContent =(RelativeLayout) findViewById(R.id.rl_dialog_account_merge_content);
        vLoadingContent = findViewById(R.id.rl_dialog_account_merge_loading_view);
        mLoadingView = findViewById(R.id.loading_dialog_acc_merge);
        tvLoading = (TextView) findViewById(R.id.tv_dialog_acc_merge_loading);
        ivLoadingSuccess = findViewById(R.id.iv_dialog_acc_merge_success);
        vMask = findViewById(R.id.v_dialog_acc_merge_mask);
        findViewById(R.id.fl_dialog_acc_merge_root).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newOri = view.getResources().getConfiguration().orientation;
                // Plain relayouts with the same orientation are ignored. After a reload, rlContent
                // and the other fields point at the newly inflated views.
                if (newOri != ori) {
                    ori = newOri;
                    initView();
                }
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTranslucentLayer();
            }
        });
    }

    protected void hideLoading(){
        // Hides the whole overlay, taking the spinner and the success icon with it.
        vLoadingContent.setVisibility(View.GONE);
    }
    protected void showLoading(String text){
        tvLoading.setText(text);
        vLoadingContent.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space, so the caption does not shift between
        // the loading and success states.
        ivLoadingSuccess.setVisibility(View.INVISIBLE);
    }
    protected void showSuccess(String text){
        tvLoading.setText(text);
        vLoadingContent.setVisibility(View.VISIBLE);
        // The reverse of showLoading: the caption stays, the spinner gives way to the success
        // icon, and both keep their space.
        mLoadingView.setVisibility(View.INVISIBLE);
        ivLoadingSuccess.setVisibility(View.VISIBLE);
    }
    protected void showToast(String msg,boolean longTime) {
        // The Toast and its TextView are created once and reused, so each call replaces the
        // message on the same Toast.
        if (mToast == null){
            mToast = new Toast(getContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (tvToast == null){
            tvToast = new TextView(getContext());
            // Applies the same 10dp padding, converted to pixels, on all four sides.
            int padding = TalDeviceUtils.Dp2Px(getContext(),10);
            tvToast.setPadding(padding,padding,padding,padding);
            tvToast.setBackgroundResource(R.drawable.shape_tal_acc_cornsers_8dp_c4000000);
            tvToast.setTextColor(Color.parseColor("#ffffff"));
        }
        // The duration is set on every call, which overrides the short default set when the Toast
        // was created; longTime true gives LENGTH_LONG.
        mToast.setDuration(longTime ? Toast.LENGTH_LONG :Toast.LENGTH_SHORT );
        tvToast.setText(msg);
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.setView(tvToast);
        mToast.show();
    }
}

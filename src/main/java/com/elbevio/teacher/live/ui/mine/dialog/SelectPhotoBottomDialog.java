/*
 * Bottom sheet for choosing a photo. On show its content slides up from below, and dismiss slides
 * it down before the window actually closes. onCreate builds the full-width window pinned to the
 * bottom and stores contentView, which both animations and dismiss use. Every click routed to
 * onClick closes the sheet.
 */
package com.elbevio.teacher.live.ui.mine.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbevio.teacher.live.R;

public class SelectPhotoBottomDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    /**
     * Bound to the main looper, so the delayed real dismiss always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The protected constructor allows creation only from subclasses or from this package.
     */
    protected SelectPhotoBottomDialog(Context context) {
        super(context);
    }

    private void startEnterAnimation() {
        try {
            // Starts the content 1200px below its resting place and moves it to 0 over 500ms.
            ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 1200.0F, 0.0F);
            enterAnimator.setDuration(500);
            enterAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        contentView.clearAnimation();
        // Slides the content 1000px down over 400ms. The window itself closes after 300ms, before
        // this animation ends.
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(contentView, "translationY", new float[] { 0.0F, 1000.0F });
        exitAnimator.setDuration(400);
        exitAnimator.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls Dialog.dismiss directly; calling this override again would restart the
                // animation and post another close.
                SelectPhotoBottomDialog.super.dismiss();
            }
        }, 300L);
    }

    @Override
    public void onClick(View view) {
        // The isShowing check stops a click on a sheet that is already closed from animating
        // again.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent. The window's gravity and size are set after setContentView so
        // the sheet spans the full width at the bottom and wraps its height.
        contentView = getLayoutInflater().inflate(R.layout.dialog_user_select_photo, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show triggers onCreate on the first show, so contentView exists before the enter
        // animation uses it.
        super.show();
        startEnterAnimation();
    }

}

/*
 * Base dialog fragment that shows a title-less dialog in a transparent, full-width, wrap-content
 * window placed by getGravity and animated by getWindowAnimations. Window parameters are reapplied
 * in every onStart. The cancel flag is applied when the dialog first exists in onActivityCreated
 * and again whenever setCancelableOnTouchOutside is called.
 */
package com.elbevio.teacher.live.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public class BaseDialogFragment<T extends ViewBinding>  extends DialogFragment {
    //是否允许点击背景或返回键关闭，默认允许
    private boolean cancelableOnTouchOutside = true;

    /**
     * Subclasses override this, for example returning Gravity.BOTTOM to pin the window to the
     * bottom edge of the screen.
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWindowAnimations() {
        return R.style.PopupStyle;
    }

    public void setCancelableOnTouchOutside(boolean flag) {
        cancelableOnTouchOutside = flag;
        applyCancelable();
    }

    private void applyCancelable() {
        // Before the dialog exists, only the flag is stored; onActivityCreated applies it later.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
            getDialog().setCancelable(cancelableOnTouchOutside);
            if (!cancelableOnTouchOutside) {
                // Consumes the back key so it never reaches the dialog. The listener is removed
                // when the flag is set back to true.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true for the back key consumes both its down and up events;
                        // other keys return false and are handled normally.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } else {
                getDialog().setOnKeyListener(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyCancelable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, since getDialog() is null otherwise; the
        // feature must be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void applyWindowParams() {
        if (getActivity() == null || getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setWindowAnimations(getWindowAnimations());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        // With full width, gravity only affects the vertical position of the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }
}

/*
 * Shows a frame-animation loading indicator. show installs anim_page_loading as the background
 * unless it already is an AnimationDrawable, starts it unless running, then makes the view
 * visible. hide hides the view, stops the animation and clears the background, so the next show
 * loads the drawable again.
 */
package com.elbevio.teacher.live.view.page.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elbevio.teacher.live.R;
import com.draletix.common.utils.ViewUtil;

public class PageLoadingView extends View {

    public PageLoadingView(Context context) {
        super(context);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startLoadingAnimation() {
        Drawable drawable = getBackground();
        AnimationDrawable animationDrawable = null;
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_page_loading);
            ViewUtil.setBackground(this, animationDrawable);
        } else {
            if (animationDrawable.isRunning()) {
                // An animation that is already running is left as it is.
                return;
            }
        }

        animationDrawable.start();
    }

    private void stopLoadingAnimation() {
        // Expects the background to be null or an AnimationDrawable, as set by
        // startLoadingAnimation.
        AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        ViewUtil.setBackground(this, null);
    }

    public void hide() {
        ViewUtil.hide(this);
        stopLoadingAnimation();
    }

    public void show() {
        startLoadingAnimation();
        ViewUtil.show(this);
    }
}

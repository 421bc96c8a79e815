/*
 * Base for widgets tied to a FragmentActivity and one root View, which subclasses supply through
 * setView. As an animation listener, it compares each animation by identity with the stored show
 * and hide animations. It then forwards the callback to the matching show or hide listener. On end
 * it also makes the view visible or hidden. Callbacks for any other animation are ignored.
 */
package com.draletix.common.plugin;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.draletix.common.utils.ViewUtil;

public abstract class ExBaseWidget implements Animation.AnimationListener {
    private FragmentActivity activity;
    private View view;
    // 显示动画
    private Animation showAnimation;
    // 隐藏动画
    private Animation hideAnimation;
    // 显示动画监听
    private Animation.AnimationListener showListener;
    // 隐藏动画监听
    private Animation.AnimationListener hideListener;
    // 是否可用，默认可用
    private boolean enabled = true;

    protected ExBaseWidget(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    /**
     * True when there is no activity or it is finishing; subclasses can check this before touching
     * the view.
     */
    protected boolean isActivityGone() {
        Activity activity = this.activity;
        return activity == null || activity.isFinishing();
    }

    /**
     * The notify methods forward to the hide or show listener and do nothing when that listener is
     * null.
     */
    public void notifyHideEnd(Animation animation) {
        if (hideListener != null) {
            hideListener.onAnimationEnd(animation);
        }
    }

    public void notifyHideRepeat(Animation animation) {
        if (hideListener != null) {
            hideListener.onAnimationRepeat(animation);
        }
    }

    public void notifyHideStart(Animation animation) {
        if (hideListener != null) {
            hideListener.onAnimationStart(animation);
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onShow() {

    }

    public void onHide() {

    }

    public void notifyShowEnd(Animation animation) {
        if (showListener != null) {
            showListener.onAnimationEnd(animation);
        }
    }

    public void notifyShowRepeat(Animation animation) {
        if (showListener != null) {
            showListener.onAnimationRepeat(animation);
        }
    }

    public void notifyShowStart(Animation animation) {
        if (showListener != null) {
            showListener.onAnimationStart(animation);
        }
    }

    /**
     * Until this is called, getView returns null.
     */
    protected void setView(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view's visibility is updated before the listener is told that the animation ended.
        if (animation == showAnimation) {
            ViewUtil.show(view);
            notifyShowEnd(animation);
        } else if (animation == hideAnimation) {
            ViewUtil.hide(view);
            notifyHideEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (animation == showAnimation) {
            notifyShowRepeat(animation);
        } else if (animation == hideAnimation) {
            notifyHideRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == showAnimation) {
            notifyShowStart(animation);
        } else if (animation == hideAnimation) {
            notifyHideStart(animation);
        }
    }

    public interface OnWidgetViewClickListener {
    }

    public interface OnWidgetVisibleChangedListener {

    }
}

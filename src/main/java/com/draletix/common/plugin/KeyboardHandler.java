/*
 * Infers the soft keyboard state from the decor view height on each global layout pass. The first
 * non-zero height is kept as the full height. Any later height that differs from the previous one
 * is reported to the listener. It is reported as open, with keyboard height equal to full minus
 * current, or as closed when it equals the full height again. Two nested Runnables clear
 * finishPending and then either finish the activity or run a task, skipping it when the activity
 * is already finishing.
 */
package com.draletix.common.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHandler implements ViewTreeObserver.OnGlobalLayoutListener {

    Activity activity;
    boolean finishPending;

    private View rootView;//DecorView

    private int lastHeight;//DecorView最近的高度
    private int maxHeight;//DecorView刚进入界面的初始高度
    private boolean keyboardOpen; //键盘是否打开
    private KeyBoardListener listener;//键盘监听回调

    @Override
    public void onGlobalLayout() {
        // The decor view is looked up lazily and cached on the first layout pass.
        if (rootView == null && activity != null) {
            rootView = activity.getWindow().getDecorView();
        }
        //DecorView为空则不监听
        if (rootView == null) {
            return;
        }
        // A zero height is skipped so an unmeasured view never becomes the full height.
        int height = rootView.getHeight();
        //DecorView最近的高度
        if (height == 0)
            return;

        boolean heightChanged = false;
        //lastHeight初始值为0
        if (this.lastHeight == 0) {
            this.lastHeight = height;
            //DecorView高度设置为初始高度值
            this.maxHeight = height;
        } else {
            //高度改变了
            if (this.lastHeight != height) {
                this.lastHeight = height;

                heightChanged = true;
            }
        }
        // Repeated layouts at the same height report nothing.
        if (heightChanged) {
            int keyHeight = 0;
            //DecorView最大高度不等于现在高度：说明现在键盘弹出状态
            if (this.maxHeight != height) {
                // Example: full height 1920 and current 1100 report open with height 820.
                keyHeight = this.maxHeight - height;
                keyboardOpen = true;
            } else {
                keyboardOpen = false;
            }

            if (this.listener != null) {
                this.listener.onKeyboardChanged(keyboardOpen, keyHeight);
            }
        }
    }

    public interface KeyBoardListener {
        /**
         * @param open   键盘打开或关闭
         * @param height 键盘打开时的高度
         */
        void onKeyboardChanged(boolean open, int height);
    }

    /** Clears finishPending and finishes the activity unless it is finishing already. */
    static class FinishTask implements Runnable {
        final KeyboardHandler keyboardHandler;

        FinishTask(KeyboardHandler keyboardHandler) {
            this.keyboardHandler = keyboardHandler;
        }

        @Override
        public void run() {
            this.keyboardHandler.finishPending = false;
            if (!this.keyboardHandler.activity.isFinishing()) {
                this.keyboardHandler.activity.finish();
            }
        }
    }

    /** Clears finishPending and runs task unless the activity is finishing. */
    static class GuardedTask implements Runnable {
        final KeyboardHandler keyboardHandler;
        final Runnable task;

        GuardedTask(KeyboardHandler keyboardHandler, Runnable task) {
            this.keyboardHandler = keyboardHandler;
            this.task = task;
        }

        @Override
        public void run() {
            this.keyboardHandler.finishPending = false;
            if (!this.keyboardHandler.activity.isFinishing()) {
                this.task.run();
            }
        }
    }
}

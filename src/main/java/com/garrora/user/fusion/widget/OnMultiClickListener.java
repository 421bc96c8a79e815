/*
 * Subclasses put click handling in onRealClick. onClick forwards only clicks spaced far enough
 * apart, and the timing is kept per listener instance.
 */
package com.garrora.user.fusion.widget;

import android.view.View;

/**
 * 防止快速重复点击：两次点击间隔小于 500ms 时忽略后一次
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onRealClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: clicks at 0, 300 and 600 ms run the first and
        // the third.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onRealClick(v);
        }
    }
}

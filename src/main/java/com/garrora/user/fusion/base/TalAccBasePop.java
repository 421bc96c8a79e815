/*
 * Focusable popup that keeps its content view in rootView for subclasses. The transparent
 * background drawable lets PopupWindow notice outside touches.
 */
package com.garrora.user.fusion.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出框基类：点击外部关闭，rootView 为内容视图
 */
public class TalAccBasePop extends PopupWindow {
    protected View rootView;

    public TalAccBasePop(View contentView, int width, int height) {
        // true makes the window focusable, so it receives key events such as back.
        super(contentView, width, height, true);
        this.rootView = contentView;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

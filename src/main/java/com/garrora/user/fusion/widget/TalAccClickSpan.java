/*
 * A clickable text span that draws its text in a fixed color with no underline and forwards clicks
 * to an optional listener.
 */
package com.garrora.user.fusion.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 协议文案中可点击的部分：指定颜色、无下划线
 */
public class TalAccClickSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public TalAccClickSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // ClickableSpan underlines by default; clearing the underline here leaves only the color
        // to mark the link.
        ds.setUnderlineText(false);
    }
}

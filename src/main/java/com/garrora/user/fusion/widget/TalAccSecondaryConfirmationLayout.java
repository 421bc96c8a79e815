/*
 * Builds, in code, a full-screen dimmed overlay with a centered white card that holds a prompt and
 * two buttons, cancel and confirm. The two taps are routed to one listener. Nothing is inflated
 * from XML. Sizes go through dp so they scale with density, and the strings come from the
 * library's resources.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 二次确认浮层：半透明蒙层上的“确定退出？”提示，带取消和确认两个按钮
 */
public class TalAccSecondaryConfirmationLayout extends FrameLayout {

    public interface OnClickListener {
        void cancel();

        void confirm();
    }

    private OnClickListener clickListener;

    public TalAccSecondaryConfirmationLayout(Context context) {
        this(context, null);
    }

    public TalAccSecondaryConfirmationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is ARGB, so its first byte makes this a partly transparent black layer over
        // whatever sits beneath.
        setBackgroundColor(Color.parseColor("#66000000"));
        // Because it is clickable, the overlay takes the touches that would otherwise reach the
        // views under it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // The same 20dp value serves as both the card padding and the gap above the buttons.
        int pad = dp(20);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);

        TextView tip = new TextView(context);
        tip.setText(context.getString(com.garrora.user.fusion.R.string.tal_acc_secondary_confirm_tip));
        tip.setTextColor(Color.parseColor("#303133"));
        tip.setTextSize(16);
        box.addView(tip);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = button(context, com.garrora.user.fusion.R.string.tal_common_cancel, "#858C96");
        TextView confirm = button(context, com.garrora.user.fusion.R.string.tal_common_confirm, "#3370FF");
        // Width 0 with weight 1 gives each button half the row, whatever the length of its text.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setClickListener may be called after
                // construction. With no listener set, taps do nothing.
                if (clickListener != null) clickListener.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.confirm();
            }
        });
        // The card is 280dp wide, wraps its height and is centered in the overlay.
        addView(box, new LayoutParams(dp(280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private TextView button(Context context, int textRes, String color) {
        TextView tv = new TextView(context);
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(15);
        return tv;
    }

    private int dp(float dp) {
        // Rounds the density-scaled value: 8dp at density 3.0 is 24px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}

/*
 * The timer field marks a countdown in progress, and originText holds the text to restore when it
 * ends or the view is detached.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码的倒计时：倒计时中显示剩余秒数且不可点击，结束后恢复原文案
 */
public class TimeCountDownTextView extends AppCompatTextView {
    private int timeDuration = 60;
    private CountDownTimer timer;
    private CharSequence originText;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 倒计时时长，单位秒
     */
    public void setTimeDuration(int seconds) {
        this.timeDuration = seconds;
    }

    public void startCountDow() {
        // A restart during a countdown cancels the old timer and keeps the saved text, so a label
        // such as 42s is never taken as the original.
        if (timer != null) {
            timer.cancel();
        } else {
            originText = getText();
        }
        setEnabled(false);
        // 1000L keeps the product a long. A new duration applies only from the next start.
        timer = new CountDownTimer(timeDuration * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,001 ms left shows 60s, and 1 ms shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(originText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels on detach so no tick touches a view that has left the window, and restores the
        // text and the enabled state.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(originText);
            setEnabled(true);
        }
    }
}

/*
 * Detects two back presses within 2000 ms. The first handleBack call arms a delayed message and
 * reports true. A second call before that message clears the flag disarms it and reports false.
 */
package com.draletix.common.plugin;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: 双击类
 */
public class DelayBackHandler {

    private final int messageWhat = 0x01;
    private boolean running;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                // The window has expired, so the next press starts a new pair.
                running = false;
            }
        }
    };
    private OnDelayBackListener listener;

    public void setListener(OnDelayBackListener listener) {
        this.listener = listener;
    }

    public void handleBack() {
        if (running) {
            handler.removeMessages(messageWhat);
            if (listener != null) {
                // running is true here, so the listener receives false.
                listener.onChanged(!running);
            }
            running = false;
        } else {
            handler.sendEmptyMessageDelayed(messageWhat, 2000);
            running = true;
            if (listener != null) {
                listener.onChanged(running);
            }
        }
    }

    public interface OnDelayBackListener {
        void onChanged(boolean result);
    }
}

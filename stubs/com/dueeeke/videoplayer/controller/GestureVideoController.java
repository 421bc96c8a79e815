// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): a controller driven by touch: tap, double tap and slides.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public abstract class GestureVideoController extends BaseVideoController {

    private static final int SLIDE_NONE = 0, SLIDE_POSITION = 1, SLIDE_BRIGHTNESS = 2, SLIDE_VOLUME = 3;

    private final GestureDetector detector;
    private final AudioManager audioManager;
    private boolean canChangePosition = true;
    private int slide = SLIDE_NONE;
    private int slideStartPosition;
    private int slidePosition = -1;
    private float startBrightness;
    private int startVolume;

    public GestureVideoController(Context context) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Single and double taps here act in any player state, while DKPlayer's own controller
        // acts on them only once the player is in a playback state.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!isLocked() && controlWrapper != null) controlWrapper.toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLocked() && controlWrapper != null) controlWrapper.togglePlay();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                if (isLocked() || controlWrapper == null || down == null) return false;
                if (slide == SLIDE_NONE) startSlide(down, distanceX, distanceY);
                slideTo(e.getX() - down.getX(), down.getY() - e.getY());
                return true;
            }
        });
    }

    /** Whether a horizontal slide seeks. */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && slide != SLIDE_NONE) {
            if (slide == SLIDE_POSITION && slidePosition >= 0) controlWrapper.seekTo(slidePosition);
            slide = SLIDE_NONE;
            slidePosition = -1;
            for (IControlComponent c : getControlComponents()) {
                if (c instanceof IGestureComponent) ((IGestureComponent) c).onStopSlide();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private void startSlide(MotionEvent down, float distanceX, float distanceY) {
        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            if (!canChangePosition || controlWrapper.getDuration() <= 0) return;
            slide = SLIDE_POSITION;
            slideStartPosition = (int) controlWrapper.getCurrentPosition();
        } else if (down.getX() < getWidth() / 2f) {
            slide = SLIDE_BRIGHTNESS;
            startBrightness = getContext() instanceof Activity
                    ? ((Activity) getContext()).getWindow().getAttributes().screenBrightness : -1f;
            if (startBrightness < 0) startBrightness = 0.5f;
        } else {
            slide = SLIDE_VOLUME;
            startVolume = audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        for (IControlComponent c : getControlComponents()) {
            if (c instanceof IGestureComponent) ((IGestureComponent) c).onStartSlide();
        }
    }

    /** dx to the right and dy upwards since the finger went down. */
    private void slideTo(float dx, float dy) {
        int width = Math.max(getWidth(), 1), height = Math.max(getHeight(), 1);
        int duration = (int) controlWrapper.getDuration();
        int percent = 0;
        if (slide == SLIDE_POSITION) {
            // A slide over the whole width moves two minutes, at most up to the ends.
            slidePosition = Math.max(0, Math.min(duration, slideStartPosition + (int) (dx / width * 120_000)));
        } else if (slide == SLIDE_BRIGHTNESS) {
            float brightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / height));
            if (getContext() instanceof Activity) {
                WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
                params.screenBrightness = brightness;
                ((Activity) getContext()).getWindow().setAttributes(params);
            }
            percent = (int) (brightness * 100);
        } else if (slide == SLIDE_VOLUME && audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, startVolume + (int) (dy / height * max)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            percent = max > 0 ? volume * 100 / max : 0;
        }
        for (IControlComponent c : getControlComponents()) {
            if (!(c instanceof IGestureComponent)) continue;
            IGestureComponent g = (IGestureComponent) c;
            if (slide == SLIDE_POSITION) g.onPositionChange(slidePosition, slideStartPosition, duration);
            else if (slide == SLIDE_BRIGHTNESS) g.onBrightnessChange(percent);
            else if (slide == SLIDE_VOLUME) g.onVolumeChange(percent);
        }
    }
}

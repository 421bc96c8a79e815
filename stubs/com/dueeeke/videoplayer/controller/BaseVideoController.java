// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): a VideoView's controller, passing player changes to its components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {

    private static final int HIDE_DELAY_MS = 4000;
    private static final int PROGRESS_PERIOD_MS = 1000;

    private final List<IControlComponent> components = new ArrayList<>();
    private final Runnable autoHide = this::hide;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            dispatchProgress();
            postDelayed(this, PROGRESS_PERIOD_MS);
        }
    };
    protected ControlWrapper controlWrapper;
    private boolean showing;
    private boolean locked;
    private int playState = VideoView.STATE_IDLE;

    /**
     * The constructor inflates no layout here, unlike DKPlayer, whose base constructor inflates
     * the layout a subclass names through getLayoutId into the controller.
     */
    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        controlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) component.attach(controlWrapper);
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            if (controlWrapper != null) component.attach(controlWrapper);
            View view = component.getView();
            if (view != null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    protected List<IControlComponent> getControlComponents() {
        return components;
    }

    /** Whether turning the device switches full screen: this stand-in follows no orientation sensor, so it never does. */
    public void setEnableOrientation(boolean enableOrientation) {
    }

    /** True (show the warning, don't play) on a mobile network while the user hasn't allowed it. */
    public boolean showNetWarning() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        return mobile && !VideoViewManager.instance().playOnMobileNetwork();
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the controls; while playing they hide again after a while. */
    public void show() {
        removeCallbacks(autoHide);
        if (!showing) {
            showing = true;
            for (IControlComponent component : components) component.onVisibilityChanged(true);
            dispatchProgress();
        }
        if (playState == VideoView.STATE_PLAYING) postDelayed(autoHide, HIDE_DELAY_MS);
    }

    public void hide() {
        removeCallbacks(autoHide);
        if (!showing) return;
        showing = false;
        for (IControlComponent component : components) component.onVisibilityChanged(false);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        for (IControlComponent component : components) component.onLockStateChanged(locked);
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent component : components) component.onPlayStateChanged(playState);
        removeCallbacks(progressTick);
        if (playState == VideoView.STATE_PLAYING) {
            post(progressTick);
            if (showing) show();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setLocked(false);
            hide();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : components) component.onPlayerStateChanged(playerState);
    }

    private void dispatchProgress() {
        if (controlWrapper == null) return;
        int duration = (int) controlWrapper.getDuration();
        int position = (int) controlWrapper.getCurrentPosition();
        for (IControlComponent component : components) component.setProgress(duration, position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoHide);
        removeCallbacks(progressTick);
    }
}

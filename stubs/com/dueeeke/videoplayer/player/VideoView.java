// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): keeps the URL and walks the play states; it renders no video.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private PlayerFactory playerFactory;
    private String url;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private long position;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayerState(playerState);
            controller.setPlayState(playState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * From idle, error or completed: no URL is an error; a mobile network the user hasn't allowed aborts;
     * otherwise preparing, then prepared and playing. From paused it plays on.
     */
    public void start() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState != STATE_IDLE && playState != STATE_ERROR && playState != STATE_PLAYBACK_COMPLETED
                && playState != STATE_START_ABORT) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (controller != null && controller.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        setPlayState(STATE_PREPARING);
        // In DKPlayer, prepared and playing follow the decoder's callbacks once the source loads.
        // This stub reaches them on the next main-loop turn without loading the URL, and a pause,
        // release or error before then keeps the state it set.
        handler.post(() -> {
            if (playState != STATE_PREPARING) return;
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        });
    }

    public void pause() {
        if (playState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    /** Plays on after the page came back, when it was paused. */
    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void replay(boolean resetPosition) {
        if (resetPosition) position = 0;
        setPlayState(STATE_IDLE);
        start();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        setPlayState(STATE_IDLE);
    }

    /** Puts the player into its error state, as a failed source would. */
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /** The stand-in has no media to measure, so the duration is unknown (0). */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    /** No video plays here, so there is no speed to change. */
    public void setSpeed(float speed) {
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /** Turns the page to landscape and hides the status bar. */
    public void startFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // DKPlayer moves its player view into the window's decor view for full screen. This stub
        // leaves the view where it is.
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setPlayerState(PLAYER_NORMAL);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setPlayState(int state) {
        playState = state;
        setKeepScreenOn(state == STATE_PLAYING || state == STATE_PREPARING || state == STATE_PREPARED);
        if (controller != null) controller.setPlayState(state);
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) listener.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) controller.setPlayerState(state);
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) listener.onPlayerStateChanged(state);
    }

    public interface OnStateChangeListener {

        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}

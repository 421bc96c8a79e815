/*
 * Overlay that appears only in the playback-completed state, brought in front of the other
 * components; every other play state hides it. Its exit-full-screen button follows the player mode
 * both when playback ends and on later mode changes.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.databinding.ViewRecordVideoPlayerCompleteViewBinding;

/**
 * Shown when the video has played to its end: replay from the start, and in full screen a button
 * that leaves full screen.
 */
public class RecordVideoCompleteView extends FrameLayout implements IControlComponent {

    private final ViewRecordVideoPlayerCompleteViewBinding binding;
    private ControlWrapper controlWrapper;

    public RecordVideoCompleteView(Context context) {
        super(context);
        binding = ViewRecordVideoPlayerCompleteViewBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
        binding.replayIcon.setOnClickListener(v -> {
            // The argument true resets the position to zero, unlike the error view's retry, which
            // passes false.
            if (controlWrapper != null) controlWrapper.replay(true);
        });
        binding.stopFullscreenIcon.setOnClickListener(v -> {
            // The full-screen check makes a tap outside full screen do nothing.
            if (controlWrapper != null && controlWrapper.isFullScreen()) controlWrapper.stopFullScreen();
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            bringToFront();
            // Read here as well because onPlayerStateChanged fires only when the mode changes, not
            // when playback ends.
            binding.stopFullscreenIcon.setVisibility(
                    controlWrapper != null && controlWrapper.isFullScreen() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Keeps the button in step if the user enters or leaves full screen while this view is up.
        binding.stopFullscreenIcon.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
    }
}

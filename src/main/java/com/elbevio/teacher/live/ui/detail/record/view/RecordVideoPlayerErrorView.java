/*
 * Overlay visible only in the error state, where it comes to the front; every other play state
 * hides it. Retry goes to the listener when one is set and otherwise replays through the attached
 * wrapper, while exit does nothing without a listener. getControlWrapper lets the host reach the
 * wrapper this view was attached to.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.databinding.ViewRecordVideoPlayerErrorViewBinding;

/**
 * Shown when playback fails: retry and exit go to the listener; without one, retry replays the
 * current video.
 */
public class RecordVideoPlayerErrorView extends FrameLayout implements IControlComponent {

    private final ViewRecordVideoPlayerErrorViewBinding binding;
    private ControlWrapper controlWrapper;
    private PlayerErrorListener listener;

    public RecordVideoPlayerErrorView(Context context) {
        super(context);
        binding = ViewRecordVideoPlayerErrorViewBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
        binding.statusButton.setOnClickListener(v -> {
            // A set listener replaces the built-in replay entirely, so it must restart playback
            // itself if it wants that.
            if (listener != null) {
                listener.onRetryClick();
            } else if (controlWrapper != null) {
                // false keeps the current position, so playback resumes where it failed instead of
                // from the start.
                controlWrapper.replay(false);
            }
        });
        binding.backIcon.setOnClickListener(v -> {
            if (listener != null) listener.onExitClick();
        });
    }

    public void setListener(PlayerErrorListener listener) {
        this.listener = listener;
    }

    public ControlWrapper getControlWrapper() {
        return controlWrapper;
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
        if (playState == VideoView.STATE_ERROR) {
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Callbacks for the error screen's retry and exit buttons.
     */
    public interface PlayerErrorListener {

        void onRetryClick();

        void onExitClick();
    }
}

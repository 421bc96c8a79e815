/*
 * Bottom controls of the replay player, driven through the video library's ControlWrapper: the
 * player pushes play state, progress and bar visibility in through the IControlComponent
 * callbacks, and taps and drags go back out through the wrapper. The dragging flag is shared
 * between the seek listener and setProgress so playback updates do not move the thumb under the
 * finger. speedIndex walks SPEEDS and SPEED_LABELS together. Until attach is called, the play,
 * speed and seek controls do nothing.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.databinding.ViewRecordVideoControlViewBinding;

import java.util.Locale;

/**
 * Bottom bar of the player: play/pause, times, seek bar and, in full-screen mode, the speed
 * button. While the bar is hidden a thin progress line shows instead.
 */
public class RecordVideoBottomControlView extends FrameLayout implements IControlComponent {

    /**
     * The two arrays are parallel and must keep the same length and order; index 0, 1.0f, is the
     * speed before the first tap.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    private static final String[] SPEED_LABELS = {"1.0X", "1.25X", "1.5X", "2.0X", "0.75X"};

    private final ViewRecordVideoControlViewBinding binding;
    private ControlWrapper controlWrapper;
    private boolean dragging;
    private int speedIndex;

    public RecordVideoBottomControlView(Context context) {
        super(context);
        binding = ViewRecordVideoControlViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The full bar stays hidden until onVisibilityChanged shows it, and the speed button until
        // full-screen mode is set.
        binding.bottomContainer.setVisibility(GONE);
        binding.tvPlayerSpeed.setVisibility(GONE);
        binding.ivPlay.setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.togglePlay();
        });
        binding.tvPlayerSpeed.setOnClickListener(v -> nextSpeed());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && controlWrapper != null) {
                    // While the thumb moves only the time label follows it; the seek itself waits
                    // for release.
                    binding.currTime.setText(formatTime(positionOf(progress, seekBar.getMax())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                if (controlWrapper != null) controlWrapper.show();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (controlWrapper != null) {
                    // Seeks once, on release, to the position the thumb marks.
                    controlWrapper.seekTo(positionOf(seekBar.getProgress(), seekBar.getMax()));
                    controlWrapper.show();
                }
            }
        });
    }

    /** In full-screen mode the bar also offers the playback speed. */
    public void setFullScreenMode(boolean fullScreenMode) {
        binding.tvPlayerSpeed.setVisibility(fullScreenMode ? VISIBLE : GONE);
    }

    private long positionOf(int progress, int max) {
        // Scales progress to milliseconds: duration 600000 with progress 250 of max 1000 gives
        // 150000. A zero max gives 0 instead of dividing by zero. controlWrapper is used unchecked
        // here, so each caller tests it for null first.
        return max > 0 ? controlWrapper.getDuration() * progress / max : 0;
    }

    private void nextSpeed() {
        if (controlWrapper == null) return;
        // Wraps around: after 0.75X, index 4, the next tap goes back to index 0, 1.0X.
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        controlWrapper.setSpeed(SPEEDS[speedIndex]);
        binding.tvPlayerSpeed.setText(SPEED_LABELS[speedIndex]);
    }

    static String formatTime(long millis) {
        // A negative input counts as 0. Example: 3725000 ms is 3725 s and shows as "1:02:05";
        // 65000 ms shows as "01:05". Locale.US keeps the digits ASCII whatever the device locale.
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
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
    public void onVisibilityChanged(boolean isVisible) {
        // The full bar and the thin bottomProgress line are always shown one at a time.
        binding.bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        binding.bottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Idle or completed resets both progress bars and hides the whole view.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                binding.seekBar.setProgress(0);
                binding.bottomProgress.setProgress(0);
                setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
                setVisibility(VISIBLE);
                // Selected while playing, unselected while paused.
                binding.ivPlay.setSelected(playState == VideoView.STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped while the user drags so the thumb stays where the finger put it.
        if (dragging) return;
        int max = binding.seekBar.getMax();
        // Computed in long so position times max cannot overflow int: position 150000, max 1000
        // and duration 600000 give 250. A duration of 0 gives progress 0 and disables seeking.
        int progress = duration > 0 ? (int) ((long) position * max / duration) : 0;
        binding.seekBar.setEnabled(duration > 0);
        binding.seekBar.setProgress(progress);
        binding.bottomProgress.setProgress(duration > 0 ? (int) ((long) position * binding.bottomProgress.getMax() / duration) : 0);
        binding.totalTime.setText(formatTime(duration));
        binding.currTime.setText(formatTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the full bar; unlocking does nothing here, so the bar stays hidden until
        // the next visibility change.
        if (isLocked) onVisibilityChanged(false);
    }
}

/*
 * Box shown only between onStartSlide and onStopSlide; in between the controller reports either a
 * seek position or a brightness or volume percent, and each callback rewrites the same icon and
 * text. A seek hides the percent bar, while brightness and volume show it. attach keeps no
 * wrapper, since nothing here calls back into the player.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.elbevio.teacher.live.databinding.ViewRecordVideoPlayerGestureControlViewBinding;

/**
 * Box in the middle of the player that follows a slide: the seek target, or the brightness or
 * volume percentage.
 */
public class RecordVideoGestureView extends FrameLayout implements IGestureComponent {

    private final ViewRecordVideoPlayerGestureControlViewBinding binding;

    public RecordVideoGestureView(Context context) {
        super(context);
        binding = ViewRecordVideoPlayerGestureControlViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.centerContainer.setVisibility(GONE);
    }

    @Override
    public void onStartSlide() {
        binding.centerContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onStopSlide() {
        binding.centerContainer.setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        binding.progressBar.setVisibility(GONE);
        // Direction comes from comparing target with current position: fast-forward when the
        // target is at or past it, rewind otherwise.
        binding.icon.setImageResource(slidePosition >= currentPosition
                ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
        // Uses the bottom bar's formatter, so a slide to 90000 of 600000 shows "01:30/10:00".
        binding.percentText.setText(RecordVideoBottomControlView.formatTime(slidePosition) + "/"
                + RecordVideoBottomControlView.formatTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        showPercent(android.R.drawable.ic_menu_view, percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        // The muted icon shows only at 0 percent.
        showPercent(percent > 0 ? android.R.drawable.ic_lock_silent_mode_off
                : android.R.drawable.ic_lock_silent_mode, percent);
    }

    private void showPercent(int icon, int percent) {
        binding.icon.setImageResource(icon);
        binding.progressBar.setVisibility(VISIBLE);
        binding.progressBar.setProgress(percent);
        binding.percentText.setText(percent + "%");
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }
}

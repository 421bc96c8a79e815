/*
 * Shows a title strip over the player only while it is full screen and the controls are visible,
 * and keeps it in step with the controller's callbacks. fullScreen is set in onPlayerStateChanged
 * and gates every show; onVisibilityChanged refreshes the clock and battery level each time it
 * shows the strip. Play states that end playback, locking the controls and leaving full screen
 * each hide it. controlWrapper is read only to reshow the strip when full screen starts while the
 * controls are already up.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.databinding.ViewRecordVideoTitleBarViewBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Title bar over the video in full screen: back, the title, the clock and the battery level. It
 * comes and goes with the controls.
 */
public class RecordVideoTitleView extends FrameLayout implements IControlComponent {

    private final ViewRecordVideoTitleBarViewBinding binding;
    private ControlWrapper controlWrapper;
    private boolean fullScreen;

    public RecordVideoTitleView(Context context) {
        super(context);
        binding = ViewRecordVideoTitleBarViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Stays hidden until both full screen and visible controls are reported.
        binding.titleContainer.setVisibility(GONE);
        binding.backIcon.setOnClickListener(v -> {
            // Acts like the system back key only when the view sits in an Activity; in any other
            // context the tap does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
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
        boolean show = isVisible && fullScreen;
        binding.titleContainer.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.systemTimeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            // Registering a null receiver only returns the last sticky battery broadcast, so
            // nothing has to be unregistered; the result can be null.
            Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Converts the level to a percent for the image level, e.g. level 45 of scale 50
                // gives 90; a scale of 0 or less gives 0.
                binding.batteryIcon.setImageLevel(scale > 0 ? level * 100 / scale : 0);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            binding.titleContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        // On entering full screen the strip shows at once if the controls are already visible,
        // without waiting for the next visibility change.
        if (!fullScreen) binding.titleContainer.setVisibility(GONE);
        else if (controlWrapper != null && controlWrapper.isShowing()) onVisibilityChanged(true);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) binding.titleContainer.setVisibility(GONE);
    }
}

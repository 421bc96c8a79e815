package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.databinding.ViewRecordVideoPlayerControllerBinding;

/**
 * Controller of the replay player: holds the control components, shows the loading view while the
 * video prepares, and in full screen a lock that keeps touches from reaching the controls.
 */
public class RecordVideoPlayerController extends GestureVideoController {

    private final ViewRecordVideoPlayerControllerBinding binding;
    private boolean fullScreen;

    public RecordVideoPlayerController(Context context) {
        super(context);
        binding = ViewRecordVideoPlayerControllerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.lockIcon.setVisibility(GONE);
        binding.loadingView.hide();
        binding.lockIcon.setOnClickListener(v -> {
            boolean lock = !isLocked();
            setLocked(lock);
            if (lock) hide();
            else show();
        });
    }

    @Override
    public void addControlComponent(IControlComponent... added) {
        super.addControlComponent(added);
        // The components are added below the lock and loading views, which stay on top.
        binding.getRoot().bringToFront();
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playState == VideoView.STATE_PREPARING) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        updateLockIcon();
    }

    @Override
    public void show() {
        super.show();
        updateLockIcon();
    }

    @Override
    public void hide() {
        super.hide();
        updateLockIcon();
    }

    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        binding.lockIcon.setSelected(locked);
        updateLockIcon();
    }

    /** The lock shows in full screen while the controls show, and always while locked. */
    private void updateLockIcon() {
        boolean visible = fullScreen && (isShowing() || isLocked());
        binding.lockIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

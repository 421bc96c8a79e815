/*
 * Cover whose contents follow the play state: idle shows the thumbnail and start button, preparing
 * swaps the button for the loading view, start-abort shows the network warning, and every other
 * state hides the whole view. Both the start button and the warning's button call start on the
 * attached wrapper and do nothing before attach.
 */
package com.elbevio.teacher.live.ui.detail.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.elbevio.teacher.live.databinding.ViewRecordVideoPlayerPrepareViewBinding;

/**
 * Cover shown before playback: the thumbnail with a start button, the loading view while the video
 * prepares, and the mobile-network warning when the start was held back for it.
 */
public class RecordVideoPrepareView extends FrameLayout implements IControlComponent {

    private final ViewRecordVideoPlayerPrepareViewBinding binding;
    private ControlWrapper controlWrapper;

    public RecordVideoPrepareView(Context context) {
        super(context);
        binding = ViewRecordVideoPlayerPrepareViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.startPlayIcon.setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.start();
        });
        // Agreeing to the warning allows mobile data for every later start too.
        binding.statusButton.setOnClickListener(v -> {
            // VideoViewManager.instance() is shared, so the setting outlasts this view and applies
            // to every player that uses the manager.
            binding.netWarningLayout.setVisibility(GONE);
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            if (controlWrapper != null) controlWrapper.start();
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
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                // Brought to the front only on idle, so the cover sits above the other components
                // before playback.
                bringToFront();
                // thumbImage is made visible only here; preparing and start-abort leave it showing
                // under the loading view or warning, and it goes away with the whole view in any
                // other state.
                binding.thumbImage.setVisibility(VISIBLE);
                binding.startPlayIcon.setVisibility(VISIBLE);
                binding.netWarningLayout.setVisibility(GONE);
                binding.loadingView.hide();
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                binding.startPlayIcon.setVisibility(GONE);
                binding.netWarningLayout.setVisibility(GONE);
                binding.loadingView.show();
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                binding.startPlayIcon.setVisibility(GONE);
                binding.loadingView.hide();
                binding.netWarningLayout.setVisibility(VISIBLE);
                // Raises the warning above the thumbnail inside this view so its button is on top
                // and takes the taps.
                binding.netWarningLayout.bringToFront();
                break;
            default:
                // The loading view is stopped as well as hidden with the view, so it is not left
                // running after preparing ends.
                binding.loadingView.hide();
                setVisibility(GONE);
                break;
        }
    }
}

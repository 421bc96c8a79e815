// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): a view part of a controller that follows the player.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    /** The view added to the controller, or null for a component without a view. */
    View getView();

    /** The controls were shown (true) or hidden (false). */
    void onVisibilityChanged(boolean isVisible);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}

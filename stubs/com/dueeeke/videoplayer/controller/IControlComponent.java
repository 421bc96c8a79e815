// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): a view part of a controller that follows the player.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/** A component overrides only the player events it follows. */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    /** The view added to the controller, or null for a component without a view. */
    View getView();

    /** The controls were shown (true) or hidden (false). */
    default void onVisibilityChanged(boolean isVisible) {
    }

    default void onPlayStateChanged(int playState) {
    }

    default void onPlayerStateChanged(int playerState) {
    }

    default void setProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
    }
}

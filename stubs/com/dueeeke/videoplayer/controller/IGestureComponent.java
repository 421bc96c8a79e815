// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): a component that shows the slide gestures of a GestureVideoController.
package com.dueeeke.videoplayer.controller;

public interface IGestureComponent extends IControlComponent {

    void onStartSlide();

    void onStopSlide();

    void onPositionChange(int slidePosition, int currentPosition, int duration);

    void onBrightnessChange(int percent);

    void onVolumeChange(int percent);
}

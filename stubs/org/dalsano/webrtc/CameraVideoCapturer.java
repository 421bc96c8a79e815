// Stand-in for the engine's camera capturer interface.
package org.dalsano.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    /** Switches between front and back camera, then runs onSwitched if given. */
    void switchCamera(Runnable onSwitched);

    /** Changes the capture frame rate. */
    void b(int fps);
}

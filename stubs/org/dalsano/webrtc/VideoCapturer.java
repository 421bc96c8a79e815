// Stand-in for the engine's capture device interface.
package org.dalsano.webrtc;

public interface VideoCapturer {
    /** Sets the sink that receives the captured frames. */
    void initialize(VideoSink sink);

    void startCapture(int width, int height, int fps);

    void stopCapture();
}

// Stand-in for the engine's video frame consumer interface.
package org.dalsano.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}

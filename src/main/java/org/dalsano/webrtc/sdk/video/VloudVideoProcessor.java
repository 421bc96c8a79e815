package org.dalsano.webrtc.sdk.video;

import org.dalsano.webrtc.VideoFrame;

/**
 * One stage of DefaultVideoProcessor's chain. Each call returns the frame to pass on.
 */
public interface VloudVideoProcessor {
    VideoFrame processFrame(VideoFrame videoFrame);
}

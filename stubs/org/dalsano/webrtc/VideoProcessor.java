// Stand-in for the engine's capture-side frame processor hook (obfuscated member names as called).
package org.dalsano.webrtc;

public abstract class VideoProcessor {
    public static class FrameAdaptationParameters {
    }

    /** A frame ready for the sink. */
    public abstract void a(VideoFrame frame);

    /** A captured frame with the adaptation to apply. */
    public abstract void c(VideoFrame frame, FrameAdaptationParameters parameters);

    /** Sets the sink. */
    public abstract void d(VideoSink sink);

    public abstract void onCapturerStarted(boolean success);

    public abstract void onCapturerStopped();

    /** Applies the adaptation; the stand-in engine passes the frame on unchanged. */
    public static VideoFrame b(VideoFrame frame, FrameAdaptationParameters parameters) {
        return frame;
    }
}

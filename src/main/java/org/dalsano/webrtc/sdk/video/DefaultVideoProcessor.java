/*
 * Runs each frame through an ordered chain of VloudVideoProcessor stages. It passes the result and
 * the adaptation parameters to the inherited b. Any frame b returns goes to the sink set through
 * d.
 */
package org.dalsano.webrtc.sdk.video;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import org.dalsano.webrtc.VideoFrame;
import org.dalsano.webrtc.VideoProcessor;
import org.dalsano.webrtc.VideoSink;

public class DefaultVideoProcessor extends VideoProcessor {


    /**
     * Stages run in the order they were added. An empty list passes the incoming frame on
     * unchanged.
     */
    private List<VloudVideoProcessor> processors = new LinkedList<>();
    private VideoSink sink;

    @Override
    public void a(VideoFrame frame) {
        // The sink is read once into a local, so a concurrent d(null) can't clear it between the
        // check and the call.
        VideoSink sink = this.sink;
        if (sink != null) {
            sink.onFrame(frame);
        }
    }

    @Override
    public void c(VideoFrame videoFrame, FrameAdaptationParameters parameters) {
        VideoFrame processVideoFrame = videoFrame;
        for (VloudVideoProcessor processor : processors) {
            VideoFrame nextVideoFrame = processor.processFrame(processVideoFrame);
            processVideoFrame = nextVideoFrame;
        }
        // The frame from b is released right after delivery, so a sink that keeps it beyond
        // onFrame must retain it.
        VideoFrame videoFrame1 = b(processVideoFrame, parameters);
        if (null != videoFrame1) {
            a(videoFrame1);
            videoFrame1.release();
        }
        // The caller's frame is never released here, only a replacement returned by the last
        // stage.
        if (processVideoFrame != videoFrame) {
            processVideoFrame.release();
        }
    }

    @Override
    public void onCapturerStarted(boolean b) {
    }

    @Override
    public void onCapturerStopped() {
    }

    @Override
    public void d(@Nullable VideoSink videoSink) {
        this.sink = videoSink;
    }

    public void addProcessor(VloudVideoProcessor processor) {
        processors.add(processor);
    }

    public void clearProcessors() {
        processors.clear();
    }
}

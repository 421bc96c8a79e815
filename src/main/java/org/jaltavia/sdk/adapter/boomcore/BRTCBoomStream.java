/*
 * Tracks one stream id: an optional VloudStream, a canvas whose view serves as a VideoSink, and an
 * extra sink. The canvas and the stream can arrive in either order, and bindCanvas and
 * setVloudStream attach the sinks once both exist. A stored render mode reaches the canvas only
 * through bindCanvas on an existing stream.
 */
package org.jaltavia.sdk.adapter.boomcore;

import org.dalsano.webrtc.VideoSink;
import org.dalsano.webrtc.sdk.VloudStream;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.Constant;
import org.jaltavia.sdk.model.output.BRTCStream;

class BRTCBoomStream {

    private BRTCStream streamInfo;
    private VloudStream stream;
    private VideoSink videoSink;
    private BRTCCanvas canvas;

    /**
     * Stays false until setRenderMode is called, so bindCanvas leaves the canvas's own mode alone
     * by default.
     */
    private boolean renderModeSet = false;
    private boolean videoAvailable;
    private Constant.BRTCVideoRenderMode renderMode;
    private Constant.BRTCVideoStreamType streamType;

    private int subIndex;
    private int index;
    private long timestamp;

    BRTCBoomStream(String streamId) {
        streamInfo = new BRTCStream(streamId, streamId);
        renderMode = Constant.BRTCVideoRenderMode.BRTCVideoRenderModeFit;
        streamType = Constant.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        subIndex = 0;
        index = 0;
        timestamp = 0;
    }

    BRTCStream getStreamInfo() {
        return streamInfo;
    }

    VloudStream getVloudStream() {
        return stream;
    }

    boolean isVideoAvailable() {
        return videoAvailable;
    }

    /**
     * Until a VloudStream exists, this only records the canvas and sink. setVloudStream attaches
     * the canvas view and sink once the stream arrives.
     */
    void bindCanvas(BRTCCanvas canvas, VideoSink videoSink) {
        try {
            if (null == stream) {
                this.canvas = canvas;
                this.videoSink = videoSink;
                return;
            }

            // Earlier sinks are removed before the new ones are added, so a rebind stops frames to
            // the old canvas and sink. Passing null for either only detaches it.
            if (null != this.canvas) {
                stream.removeVideoSink((VideoSink) this.canvas.getView());
            }

            if (null != this.videoSink) {
                stream.removeVideoSink(this.videoSink);
            }

            this.canvas = canvas;
            if (null != canvas) {
                // The canvas view must implement VideoSink. Only IllegalStateException is caught
                // below, so a failed cast propagates.
                if (renderModeSet) {
                    canvas.setRenderMode(renderMode);
                }

                stream.addVideoSink((VideoSink) this.canvas.getView());
            }

            this.videoSink = videoSink;
            if (null != videoSink) {
                stream.addVideoSink(videoSink);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    /**
     * Only recorded here. It takes effect on the next bindCanvas made while a stream is present.
     */
    void setRenderMode(Constant.BRTCVideoRenderMode renderMode) {
        this.renderModeSet = true;
        this.renderMode = renderMode;
    }

    void setVloudStream(VloudStream stream) {
        this.stream = stream;
        // A canvas and sink bound before the stream existed are attached here. Passing null just
        // clears the stream.
        if (null != canvas && null != stream) {
            stream.addVideoSink((VideoSink) canvas.getView());
        }
        if (null != videoSink && null != stream) {
            stream.addVideoSink(videoSink);
        }
    }

    void setStreamType(Constant.BRTCVideoStreamType streamType) {
        this.streamType = streamType;
    }
}

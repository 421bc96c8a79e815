// Stand-in for a capture device's output: a timer thread that sends blank I420 frames at the asked size and rate.
package org.dalsano.webrtc;

import java.util.Timer;
import java.util.TimerTask;

abstract class FrameSource implements VideoCapturer {
    private volatile VideoSink sink;
    private Timer timer;
    int width;
    int height;

    @Override
    public void initialize(VideoSink sink) {
        this.sink = sink;
    }

    @Override
    public synchronized void startCapture(int width, int height, int fps) {
        stopCapture();
        this.width = width;
        this.height = height;
        final VideoFrame.I420Buffer buffer = new VideoFrame.I420Buffer(width, height);
        timer = new Timer("capture", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                VideoSink target = sink;
                if (target != null) {
                    target.onFrame(new VideoFrame(buffer, 0, System.nanoTime()));
                }
            }
        }, 0, 1000 / Math.max(1, fps));
    }

    @Override
    public synchronized void stopCapture() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    synchronized boolean isCapturing() {
        return timer != null;
    }
}

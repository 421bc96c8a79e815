// Stand-in for the engine's video frame: an I420 picture kept in Java buffers, not reference counted.
package org.dalsano.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();
    }

    /** Planes of a width x height picture; chroma planes have half the width and height. */
    public static class I420Buffer implements Buffer {
        private final int width;
        private final int height;
        private final ByteBuffer dataY;
        private final ByteBuffer dataU;
        private final ByteBuffer dataV;

        public I420Buffer(int width, int height) {
            this.width = width;
            this.height = height;
            dataY = ByteBuffer.allocateDirect(width * height);
            dataU = ByteBuffer.allocateDirect(getStrideU() * ((height + 1) / 2));
            dataV = ByteBuffer.allocateDirect(getStrideV() * ((height + 1) / 2));
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public I420Buffer toI420() {
            // Returns this without taking a reference, while WebRTC's Java I420 buffer retains
            // itself before returning, so callers there must release the result.
            return this;
        }

        public ByteBuffer getDataY() {
            return dataY;
        }

        public ByteBuffer getDataU() {
            return dataU;
        }

        public ByteBuffer getDataV() {
            return dataV;
        }

        public int getStrideY() {
            return width;
        }

        public int getStrideU() {
            return (width + 1) / 2;
        }

        public int getStrideV() {
            return (width + 1) / 2;
        }

        public void release() {
        }
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    /**
     * Empty here, while WebRTC's release gives up the frame's buffer reference, which may free its
     * memory.
     */
    public void release() {
    }
}

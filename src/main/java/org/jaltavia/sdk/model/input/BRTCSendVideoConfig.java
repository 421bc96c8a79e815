/*
 * Video send settings with defaults of 640x360, 400 kbps, 15 fps and H264. The nested enums hold
 * the allowed constants, and toString sums the current values up in one line.
 */
package org.jaltavia.sdk.model.input;

public class BRTCSendVideoConfig {
    public enum VideoCodec {
        H264
    }

    /**
     * Each constant carries its frames-per-second number; the fps field stores that number rather
     * than the constant, so any int can be assigned to it later.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Resolution {
        public int width;
        public int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public Resolution resolution = new Resolution(640, 360);
    /** In kbps. */
    public int bitrate = 400;
    public int fps = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    public VideoCodec videoCodec = VideoCodec.H264;

    @Override
    public String toString() {
        // With the defaults this gives "640x360 15fps 400kbps H264".
        return resolution.width + "x" + resolution.height + " " + fps + "fps " + bitrate + "kbps " + videoCodec;
    }
}

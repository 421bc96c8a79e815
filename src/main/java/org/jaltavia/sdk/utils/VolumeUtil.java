package org.jaltavia.sdk.utils;

import java.nio.ShortBuffer;

/**
 * Voice volume from 16-bit samples, on a 0 to 100 scale of the peak amplitude.
 */
public class VolumeUtil {
    /**
     * A window of interval blocks: countdown counts the blocks left, and volume is the peak of the
     * last finished window. With interval 0 each block is its own window.
     */
    public static class VolumeState {
        public int volume;
        public int interval;
        public int countdown;
        int peak;
    }

    /**
     * Adds one block to the state (a new one if null) and returns it; countdown reaches 0 when the
     * block finishes a window.
     */
    public static VolumeState computeVolume(ShortBuffer samples, int channels, VolumeState state) {
        VolumeState result = state == null ? new VolumeState() : state;
        if (result.countdown <= 0) {
            result.countdown = result.interval;
            result.peak = 0;
        }
        int peak = 0;
        for (int i = 0; i < samples.remaining(); i += Math.max(1, channels)) {
            peak = Math.max(peak, Math.abs(samples.get(samples.position() + i)));
        }
        result.peak = Math.max(result.peak, Math.min(100, peak * 100 / Short.MAX_VALUE));
        if (result.countdown > 0) {
            result.countdown--;
        }
        if (result.countdown == 0) {
            result.volume = result.peak;
        }
        return result;
    }
}

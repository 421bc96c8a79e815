/*
 * Audio send settings, defaulting to 32 kbps and the sole codec OPUS.
 */
package org.jaltavia.sdk.model.input;

public class BRTCSendAudioConfig {
    public enum AudioCodec {
        OPUS
    }

    /** In kbps. */
    public int bitrate = 32;
    public AudioCodec codec = AudioCodec.OPUS;
}

/*
 * Receives audio bytes with their bits per sample, sample rate, channel count and frame count;
 * native code may call it.
 */
package org.dalsano.webrtc.sdk.audio;

import java.nio.ByteBuffer;

import org.dalsano.webrtc.CalledByNative;

public interface AudioSink {
    @CalledByNative
    void onAudioData(ByteBuffer byteBuffer, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);
}

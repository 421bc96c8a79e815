/*
 * Computes the volume of one remote stream's audio and stores it in its BoomRTC's shared
 * volumeStates map, keyed by the stream id parsed as an integer; the local sink in BoomRTC sends
 * the combined report.
 */
package org.jaltavia.sdk.adapter.boomcore;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.dalsano.webrtc.sdk.VloudStream;
import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.jaltavia.sdk.utils.VolumeUtil;

class RemoteAudioSink implements AudioSink {
    VloudStream stream;
    BoomRTC rtc;

    @Override
    public void onAudioData(ByteBuffer buffer, int numFrames, int bitsPerSample, int channel, int sampleRate) {
        if (!rtc.volumeReportEnabled) {
            return;
        }
        buffer.rewind();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        VolumeUtil.VolumeState state = VolumeUtil.computeVolume(buffer.asShortBuffer(),
                1, rtc.volumeStates.get(Integer.parseInt(stream.getStreamId())));
        rtc.volumeStates.put(Integer.parseInt(stream.getStreamId()), state);
    }
}

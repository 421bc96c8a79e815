// Stand-in for the audio device module: a microphone that records a 440 Hz tone in 10 ms blocks (48 kHz mono, 16 bit).
package org.dalsano.webrtc.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;

public class JavaAudioDeviceModule {
    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackError(String errorMessage);

        /** The playout track failed to start. */
        void a();
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class AudioSamples {
        private final int frames;
        private final int channels;
        private final int sampleRate;
        private final byte[] data;

        AudioSamples(int frames, int channels, int sampleRate, byte[] data) {
            this.frames = frames;
            this.channels = channels;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }

        /** Frames in the block. */
        public int a() {
            return frames;
        }

        /** Channel count. */
        public int b() {
            return channels;
        }

        /** Sample rate in Hz. */
        public int d() {
            return sampleRate;
        }
    }

    private static final int SAMPLE_RATE = 48000;
    private static final int FRAMES = SAMPLE_RATE / 100;
    private final SamplesReadyCallback samplesCallback;
    private Timer recorder;

    /**
     * Takes only the samples callback; WebRTC builds this module through
     * JavaAudioDeviceModule.builder with a context, where record and playout error callbacks are
     * also set, and none of those are ever called here.
     */
    public JavaAudioDeviceModule(SamplesReadyCallback samplesCallback) {
        this.samplesCallback = samplesCallback;
    }

    public synchronized void startRecording() {
        if (recorder != null) {
            return;
        }
        ByteBuffer tone = ByteBuffer.allocate(FRAMES * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < FRAMES; i++) {
            tone.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE)));
        }
        final byte[] block = tone.array();
        recorder = new Timer("audio_record", true);
        recorder.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                samplesCallback.onWebRtcAudioRecordSamplesReady(new AudioSamples(FRAMES, 1, SAMPLE_RATE, block));
            }
        }, 0, 10);
    }

    public synchronized void release() {
        if (recorder != null) {
            recorder.cancel();
            recorder = null;
        }
    }
}

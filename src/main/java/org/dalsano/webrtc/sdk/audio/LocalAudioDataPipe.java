/*
 * Fans recorded audio samples out to registered sinks on a dedicated handler thread. Sample
 * delivery, adding sinks and removing sinks are all posted to that thread. The plain list is
 * therefore only touched there, and changes apply in the order they were posted.
 */
package org.dalsano.webrtc.sdk.audio;

import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.util.LinkedList;

import org.dalsano.webrtc.audio.JavaAudioDeviceModule;

public class LocalAudioDataPipe implements JavaAudioDeviceModule.SamplesReadyCallback {
    private final Handler handler;
    private final LinkedList<AudioSink> sinks;

    public LocalAudioDataPipe() {
        // The thread is started in the constructor and serves the object for its whole life.
        HandlerThread thread = new HandlerThread("LocalAudioDataPipe");
        thread.start();
        handler = new Handler(thread.getLooper());
        sinks = new LinkedList<>();
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples samples) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no sinks, the samples are dropped without being copied.
                if (sinks.size() == 0) {
                    return;
                }
                // Copies the samples into a direct buffer; flip sets position 0 and the limit to
                // the data length, so sinks read from the start.
                ByteBuffer buffer = ByteBuffer.allocateDirect(samples.getData().length);
                buffer.put(samples.getData());
                buffer.flip();
                for (AudioSink sink : sinks) {
                    // Bits per sample is always passed as 16, and the same buffer instance goes to
                    // each sink in list order.
                    sink.onAudioData(buffer, 16, samples.d(), samples.b(), samples.a());
                }
            }
        });
    }

    public void addSink(AudioSink sink) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Duplicates are allowed, so a sink added twice receives each batch twice.
                sinks.add(sink);
            }
        });
    }

    public void removeSink(AudioSink sink) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removes one occurrence; a sink added twice stays until it is removed twice.
                sinks.remove(sink);
            }
        });
    }
}

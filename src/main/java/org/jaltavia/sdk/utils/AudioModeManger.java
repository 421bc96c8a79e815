package org.jaltavia.sdk.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio mode, speakerphone and volume of the device.
 */
public class AudioModeManger {
    private final AudioManager audioManager;

    public AudioModeManger(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** An AudioManager mode: MODE_IN_COMMUNICATION for calls, MODE_NORMAL for media. */
    public void setMode(int mode) {
        audioManager.setMode(mode);
    }

    public void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    /** Percent of the maximum volume of the stream the current mode plays on. */
    public void setVolume(int volume) {
        int stream = audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION
                ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        audioManager.setStreamVolume(stream, volume * audioManager.getStreamMaxVolume(stream) / 100, 0);
    }
}

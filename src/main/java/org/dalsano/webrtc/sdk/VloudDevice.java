package org.dalsano.webrtc.sdk;

import android.content.Context;
import android.media.AudioManager;

/**
 * The audio output of a client: the stream type it plays on sets the audio mode.
 */
public class VloudDevice {
  private final AudioManager audioManager;

  public VloudDevice(Context context) {
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  /** 1 plays as a voice call, any other type as media. */
  void setAudioStreamType(int type) {
    audioManager.setMode(type == 1 ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
  }
}

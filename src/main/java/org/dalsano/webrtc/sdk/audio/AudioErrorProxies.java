/*
 * Forwards audio record errors and audio track errors to optional callbacks held in two fields;
 * while a field is null, its errors are dropped.
 */
package org.dalsano.webrtc.sdk.audio;

import org.dalsano.webrtc.audio.JavaAudioDeviceModule;

public class AudioErrorProxies implements JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {
  private JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback = null;
  private JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback = null;

  @Override
  public void a() {
    // Reads the field once into a local, so the null check and the call use the same reference
    // even if the field changes in between.
    JavaAudioDeviceModule.AudioTrackErrorCallback callback = trackErrorCallback;
    if (callback != null) {
      callback.a();
    }
  }

  @Override
  public void onWebRtcAudioRecordError(String errorMessage) {
    // Uses the same single read as above, for record errors.
    JavaAudioDeviceModule.AudioRecordErrorCallback callback = recordErrorCallback;
    if (callback != null) {
      callback.onWebRtcAudioRecordError(errorMessage);
    }
  }

  @Override
  public void onWebRtcAudioTrackError(String errorMessage) {
    // Track errors go to the track callback, the same one the method above forwards to.
    JavaAudioDeviceModule.AudioTrackErrorCallback callback = trackErrorCallback;
    if (callback != null) {
      callback.onWebRtcAudioTrackError(errorMessage);
    }
  }
}

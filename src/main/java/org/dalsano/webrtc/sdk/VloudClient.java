package org.dalsano.webrtc.sdk;

import android.content.Context;

import org.dalsano.webrtc.JNILogging;
import org.dalsano.webrtc.Loggable;
import org.dalsano.webrtc.Logging;
import org.dalsano.webrtc.audio.JavaAudioDeviceModule;
import org.dalsano.webrtc.sdk.bean.JoinConfig;

/**
 * A client of one room. The static calls set up the process-wide engine: settings first, then
 * initialize, then create; shutdown undoes initialize.
 */
public abstract class VloudClient {
  public enum VideoLowQualityType {
    BALANCED
  }

  private static final String TAG = "VloudClient";
  /** The microphone, shared by every client of the process like the LocalAudioDataPipe it feeds. */
  private static JavaAudioDeviceModule audioDevice;

  public static void setLoggable(Loggable loggable, Logging.Severity severity) {
    VloudSDKConfig.setLoggable(loggable, severity);
  }

  /** Below this audio bitrate the encoder adds redundancy. */
  public static void setLowQualityThreshold(float minAudioBitrate) {
    VloudSDKConfig.addOpusEncodeRedundancy(minAudioBitrate);
  }

  public static void setVideoLowQualityType(VideoLowQualityType type) {
    VloudSDKConfig.addDegradationPreference(type);
  }

  public static void configureLog(String path, int maxFileSize, Logging.Severity severity) {
    VloudSDKConfig.setLogFile(path, maxFileSize, severity);
  }

  /** Only the first call after start or shutdown sets the engine up; later calls do nothing. */
  public static synchronized void initialize(Context context) {
    if (audioDevice != null) {
      return;
    }
    VloudSDKConfig.initLogging();
    Logging.b(TAG, "field trials: " + VloudSDKConfig.buildFieldTrials());
    audioDevice = new JavaAudioDeviceModule(VloudSDKConfig.getLocalAudioDataPipe());
    audioDevice.startRecording();
  }

  public static VloudClient create(Context context, VloudClientObserver observer) {
    return new VloudClientImp(context, observer);
  }

  /** Leaves the room if still joined. */
  public static void destroy(VloudClient client) {
    client.leave();
  }

  public static synchronized void shutdown() {
    if (audioDevice != null) {
      audioDevice.release();
      audioDevice = null;
    }
    VloudSDKConfig.reset();
  }

  /** Hands the Loggable to the native engine; in this build its lines already go through Logging. */
  static void nativeInjectLoggable(JNILogging logging, int severity) {
  }

  static void nativeDeleteLoggable() {
  }

  public abstract void setDevice(VloudDevice device);

  public abstract void enableStatsReport(boolean enable, int intervalMs, int level);

  public abstract void addStream(VloudStream stream);

  public abstract void removeStream(VloudStream stream);

  public abstract void join(JoinConfig config, String token);

  public abstract void leave();

  public abstract void sendReport(String report);

  public abstract void renewToken(String token);

  /** 1 plays as a voice call, 2 as media. */
  public abstract void setAudioStreamType(int type);
}

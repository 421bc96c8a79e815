/*
 * Keeps SDK settings for the whole process in static fields: logging targets and severities, plus
 * a list of extra field-trial strings. Setters only record values. initLogging applies the logging
 * values and buildFieldTrials renders the trials, so the setters must run before those calls.
 * reset disposes the file sink, drops the injected loggable and clears the trials.
 */
package org.dalsano.webrtc.sdk;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.dalsano.webrtc.CallSessionFileRotatingLogSink;
import org.dalsano.webrtc.JNILogging;
import org.dalsano.webrtc.Loggable;
import org.dalsano.webrtc.Logging;
import org.dalsano.webrtc.sdk.audio.LocalAudioDataPipe;

class VloudSDKConfig {
  private static boolean enabled = true;
  /**
   * Each add call appends one entry, duplicates included, until reset clears the list.
   */
  private static List<String> fieldTrials = new LinkedList<>();

  private static Logging.Severity logSeverity = Logging.Severity.LS_ERROR;
  private static String logPath = null;
  private static int logMaxFileSize = 0;
  private static Logging.Severity fileLogSeverity = Logging.Severity.LS_ERROR;
  private static CallSessionFileRotatingLogSink logSink = null;
  private static Loggable loggable = null;
  private static Logging.Severity loggableSeverity = Logging.Severity.LS_ERROR;

  /**
   * A single pipe shared by every caller of getLocalAudioDataPipe for the life of the process.
   */
  private static final LocalAudioDataPipe localAudioDataPipe = new LocalAudioDataPipe();

  /**
   * Builds one string of name/value pairs, each ending in a slash: the two fixed trials first,
   * then the added ones in insertion order.
   */
  static String buildFieldTrials() {
    StringBuilder sb = new StringBuilder();

    sb.append("WebRTC-MediaTekH264/");
    sb.append("Enabled/");
    sb.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
    sb.append("Enabled/");

    for (String trial: fieldTrials) {
      sb.append(trial);
    }
    return sb.toString();
  }

  static LocalAudioDataPipe getLocalAudioDataPipe() {
    return localAudioDataPipe;
  }

  static boolean isEnabled() {
    return enabled;
  }

  static void initLogging() {
    // Debug-output logging is turned on only when no loggable has been set.
    if (loggable == null) {
      Logging.enableLogToDebugOutput(logSeverity);
    }
    if (logPath != null) {
      Logging.g();
      Logging.f();
      // Opens a rotating file sink in logPath, limited by logMaxFileSize and filtered by
      // fileLogSeverity.
      logSink = new CallSessionFileRotatingLogSink(
              logPath, logMaxFileSize, fileLogSeverity);
    }
    if (loggable != null) {
      Logging.injectLoggable(loggable, loggableSeverity);
      // Injects the same loggable into the Java logger and, wrapped in JNILogging, into native
      // code; native code gets the severity as its ordinal.
      VloudClient.nativeInjectLoggable(new JNILogging(loggable), loggableSeverity.ordinal());
    }
  }

  /**
   * Only stores the values; they take effect at the next initLogging.
   */
  public static void setLoggable(Loggable loggable, Logging.Severity level) {
    VloudSDKConfig.loggable = loggable;
    VloudSDKConfig.loggableSeverity = level;
  }

  static void setLogSeverity(Logging.Severity severity) {
    logSeverity = severity;
  }

  /**
   * File.mkdirs also creates any missing parent directories of the path.
   */
  static void setLogFile(String path, int maxFileSize, Logging.Severity severity) {
    File file = new File(path);
    if (!file.exists()) {
      file.mkdirs();
    }
    logPath = path;
    logMaxFileSize = maxFileSize;
    fileLogSeverity = severity;
  }

  static void addOpusEncodeRedundancy(float minAudioBitrate) {
    // The float is concatenated as Java prints it; e.g. 12000f gives
    // "Vloud-OpusEncodeRedundancy/12000.0/".
    fieldTrials.add("Vloud-OpusEncodeRedundancy/" + minAudioBitrate + "/");
  }

  static void addDegradationPreference(VloudClient.VideoLowQualityType degradationPreference) {
    // Uses the enum constant's name as the trial value.
    fieldTrials.add("Vloud-DegradationPreference/" + degradationPreference.name() + "/");
  }

  /**
   * Leaves logPath, the size limit and the severities unchanged, so a later initLogging opens a
   * sink on the same path again.
   */
  static void reset() {
    if (logSink != null) {
      logSink.dispose();
      logSink = null;
    }
    if (loggable != null) {
      loggable = null;
      Logging.c();
      // Removes the loggable that initLogging injected into native code.
      VloudClient.nativeDeleteLoggable();
    }
    fieldTrials.clear();
    enabled = true;
  }
}

/*
 * Wraps the Logger library behind static helpers that do nothing unless the SDK reports debug
 * mode. configureLogger has to run before the helpers produce output: it registers a Logcat
 * adapter with a pretty format, detailed in debug mode and minimal otherwise, plus a disk adapter
 * writing CSV lines. Each call adds two more adapters, so a second call would print and write
 * every record twice.
 */
package com.elbevio.teacher.live.logger;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.draletix.sdk.ZKBase;

public class TlLog {
  /** 不带tag的日志打印 */
  public static void logMessage(String message) {
    if (isLoggingDisabled()) return;

    Logger.d(message);
  }

  /** 带tag的 日志打印 */
  public static void logDebug(String tag, String message) {
    if (isLoggingDisabled()) return;

    // Logger.t sets the tag for this one call; the CSV strategy then writes it as TLLog-<tag>.
    Logger.t(tag).d(message);
  }

  public static void logJson(String tag, String json) {
    if (isLoggingDisabled()) return;

    Logger.t(tag).json(json);
  }

  public static void logXml(String tag, String xml) {
    if (isLoggingDisabled()) return;

    Logger.t(tag).xml(xml);
  }

  public static void logInfo(String message) {
    if (isLoggingDisabled()) return;

    Logger.i(message);
  }

  public static void configureLogger() {
    TLPrettyFormatStrategy.Builder prettyBuilder =
        (TlLog.isDebugMode()
            ? TLPrettyFormatStrategy.newBuilder()
                .showThreadInfo(true) // 显示线程信息
                .methodCount(2) // 方法调用的方法数
                .methodOffset(7) // 方法调用的起始偏移量
                .logStrategy(new LogcatLogStrategy())
            : TLPrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // 不显示线程信息
                .methodCount(0) // 不显示方法调用
                .methodOffset(0)
                .logStrategy(new LogcatLogStrategy()));
    TLPrettyFormatStrategy prettyFormatStrategy = prettyBuilder.tag("TLLog").build();

    // 创建 Logcat 适配器，控制 Debug 日志的可见性
    Logger.addLogAdapter(
        new AndroidLogAdapter(prettyFormatStrategy) {
          @Override
          public boolean isLoggable(int priority, String tag) {
            // Logcat output follows the debug flag at each call, whatever the priority or tag.
            return TlLog.isDebugMode();
          }
        });

    // disk log adapter
    TLCsvFormatStrategy csvFormatStrategy =
        TLCsvFormatStrategy.newBuilder()
            .setTag("TLLog")
            .build();
    // The disk adapter has no debug check of its own here; records that reach it through the
    // helpers above are still limited to debug mode.
    Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));
  }

  private static boolean isLoggingDisabled() {
    return !isDebugMode();
  }

  public static boolean isDebugMode() {
    return ZKBase.Companion.isDebug();
  }
}

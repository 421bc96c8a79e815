/*
 * Turns each log call into one comma-separated line of epoch milliseconds, formatted time, level
 * name, combined tag and message, then hands it to a LogStrategy. The Builder supplies a date, a
 * formatter and, by default, a disk strategy that writes on its own background thread, so this
 * class only builds strings. A single Date instance is reset and reused for every line.
 */
package com.elbevio.teacher.live.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 将日志格式化为CSV格式的图表的格式策略
 */
public class TLCsvFormatStrategy implements FormatStrategy {

  /** System line separator. */
  private static final String lineSeparator = System.getProperty("line.separator");

  private final Date date;
  private final SimpleDateFormat dateFormat;
  private final LogStrategy logStrategy;
  private final String tag;

  private TLCsvFormatStrategy(Builder builder) {
    date = builder.date;
    dateFormat = builder.dateFormat;
    logStrategy = builder.logStrategy;
    tag = builder.tag;
  }

  /** 根据 tag 值创建 TAG字符串 */
  private String buildTag(String tag) {
    // Prefixes the configured tag when a different non-empty tag is given: with tag TLLog, "Net"
    // gives "TLLog-Net", while null, empty or "TLLog" gives plain "TLLog".
    if (!TextUtils.isEmpty(tag) && !TextUtils.equals(this.tag, tag)) {
      return this.tag + "-" + tag;
    }
    return this.tag;
  }

  /**
   * Maps Logger level constants to names for the level column; any other value becomes UNKNOWN.
   */
  static String getLevelName(int level) {
    switch (level) {
      case Logger.VERBOSE:
        return "VERBOSE";
      case Logger.DEBUG:
        return "DEBUG";
      case Logger.INFO:
        return "INFO";
      case Logger.WARN:
        return "WARN";
      case Logger.ERROR:
        return "ERROR";
      case Logger.ASSERT:
        return "ASSERT";
      default:
        return "UNKNOWN";
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void log(int level, String tag, String message) {
    tag = buildTag(tag);
    // The shared Date is reset to now so the millis column and the formatted column describe the
    // same instant.
    date.setTime(System.currentTimeMillis());

    StringBuilder builder = new StringBuilder();

    // epoch millis, readable date/time (yyyy.MM.dd HH:mm:ss.SSS), level, tag
    builder
        .append(Long.toString(date.getTime()))
        .append(",")
        .append(dateFormat.format(date))
        .append(",")
        .append(getLevelName(level))
        .append(",")
        .append(tag);

    if (message.contains(lineSeparator)) {
      // a new line would break the CSV format, so we replace it here
      message = message.replaceAll(lineSeparator, " <br> ");
    }
    // The message is the last column and the line ends with the system separator; since separators
    // inside the message were replaced, each call yields a single line.
    builder.append(",").append(message).append(lineSeparator);

    logStrategy.log(level, tag, builder.toString());
  }

  public static final class Builder {
    Date date;
    SimpleDateFormat dateFormat;
    LogStrategy logStrategy;
    String tag = "TLLog";

    private Builder() {}

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Only the tag has a public setter, so outside this package build always supplies the defaults
     * for the date, the UK-locale formatter and the log strategy.
     */
    public TLCsvFormatStrategy build() {
      if (date == null) {
        date = new Date();
      }
      if (dateFormat == null) {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
      }
      if (logStrategy == null) {
        // The default strategy writes to a logger folder under the app's external files directory.
        // Every build that reaches this point starts a new HandlerThread whose looper backs the
        // WriteHandler, with a size limit of 100*1024*1024 = 104,857,600 bytes per file.
        String diskPath = Utils.getApp().getExternalFilesDir(null).getPath();
        String folder = diskPath + File.separatorChar + "logger";
        HandlerThread ht = new HandlerThread("AndroidFileLogger." + folder);
        ht.start();
        Handler handler =
            new TLDiskLogStrategy.WriteHandler(
                ht.getLooper(), folder, /* maxFileSize */ 100 * 1024 * 1024);
        logStrategy = new TLDiskLogStrategy(handler);
      }

      return new TLCsvFormatStrategy(this);
    }
  }
}

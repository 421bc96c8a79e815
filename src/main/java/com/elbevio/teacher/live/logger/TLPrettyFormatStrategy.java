/*
 * Formats log messages for a LogStrategy, which is Logcat unless the builder is given another.
 * Each call writes an optional thread-name line, then one line per chosen stack frame, then the
 * message split on line separators and cut into 4000-character pieces. All settings come from the
 * Builder and are fixed once built. The tag passed to a single call is joined to the base tag only
 * for that call.
 */
package com.elbevio.teacher.live.logger;

import android.text.TextUtils;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.LogcatLogStrategy;

/**
 * Logcat counterpart of TLCsvFormatStrategy: each message goes out line by line under the tag,
 * optionally headed by the thread name and the calling methods.
 */
public class TLPrettyFormatStrategy implements FormatStrategy {

    /** Logcat drops what goes beyond about 4 KB in one entry. */
    private static final int CHUNK_SIZE = 4000;

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final LogStrategy logStrategy;
    private final String tag;

    private TLPrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Same rule as TLCsvFormatStrategy: "TLLog" with "Net" gives "TLLog-Net". */
    private String buildTag(String tag) {
        // An empty tag, or one equal to the base tag, gives just the base tag, so "TLLog" with
        // "TLLog" stays "TLLog" and does not become "TLLog-TLLog".
        if (!TextUtils.isEmpty(tag) && !TextUtils.equals(this.tag, tag)) {
            return this.tag + "-" + tag;
        }
        return this.tag;
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String logTag = buildTag(onceOnlyTag);
        if (showThreadInfo) {
            logStrategy.log(priority, logTag, "Thread: " + Thread.currentThread().getName());
        }
        // Frame 0 is this method; methodOffset frames are skipped from there, then methodCount
        // frames are shown, the nearest caller last.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // With the defaults, offset 0 and count 2, end is 2 and frames 1 then 0 are written; the
        // min keeps end within a short trace.
        int end = Math.min(methodOffset + methodCount, trace.length);
        for (int i = end - 1; i >= methodOffset; i--) {
            StackTraceElement e = trace[i];
            logStrategy.log(priority, logTag, e.getClassName() + "." + e.getMethodName()
                    + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
        }
        // String.valueOf turns a null message into the text "null" instead of failing; split
        // treats the separator as a regular expression.
        for (String line : String.valueOf(message).split(System.getProperty("line.separator"))) {
            // The start == 0 test lets an empty line still go out once as an empty entry; a
            // 9000-character line goes out as pieces 0–4000, 4000–8000 and 8000–9000.
            for (int start = 0; start < line.length() || start == 0; start += CHUNK_SIZE) {
                logStrategy.log(priority, logTag, line.substring(start, Math.min(line.length(), start + CHUNK_SIZE)));
            }
        }
    }

    /**
     * Defaults are thread info on, two frames, no offset and the tag "TLLog".
     */
    public static final class Builder {
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset = 0;
        LogStrategy logStrategy;
        String tag = "TLLog";

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public TLPrettyFormatStrategy build() {
            // Falling back to LogcatLogStrategy means log never has a null strategy to call.
            if (logStrategy == null) {
                logStrategy = new LogcatLogStrategy();
            }
            return new TLPrettyFormatStrategy(this);
        }
    }
}

// Stand-in for the engine's native logging: lines go to the injected Loggable, else to logcat.
package org.dalsano.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Severity debugSeverity = Severity.LS_NONE;
    private static Loggable loggable;
    private static Severity loggableSeverity = Severity.LS_NONE;

    public static synchronized void enableLogToDebugOutput(Severity severity) {
        debugSeverity = severity;
    }

    public static synchronized void injectLoggable(Loggable injected, Severity severity) {
        loggable = injected;
        loggableSeverity = severity;
    }

    /** Removes the injected Loggable. */
    public static synchronized void c() {
        loggable = null;
    }

    /** Prepares native logging for a file sink; nothing to prepare here. */
    public static void g() {
    }

    /** Prepares native logging for a file sink; nothing to prepare here. */
    public static void f() {
    }

    /** Logs an info line. */
    public static synchronized void b(String tag, String message) {
        if (loggable != null) {
            if (Severity.LS_INFO.compareTo(loggableSeverity) >= 0) {
                loggable.onLogMessage(message, Severity.LS_INFO, tag);
            }
        } else if (Severity.LS_INFO.compareTo(debugSeverity) >= 0) {
            Log.i(tag, message);
        }
    }
}

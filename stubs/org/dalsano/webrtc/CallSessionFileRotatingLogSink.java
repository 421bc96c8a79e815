// Stand-in for the engine's native rotating log file sink: this build writes no log files.
package org.dalsano.webrtc;

public class CallSessionFileRotatingLogSink {
    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
    }

    public void dispose() {
    }
}

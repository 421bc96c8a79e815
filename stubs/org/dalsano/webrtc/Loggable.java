// Stand-in for the engine's log receiver interface.
package org.dalsano.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}

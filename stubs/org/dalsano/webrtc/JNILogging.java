// Stand-in for the engine's native-side holder of an injected Loggable (the lines already go through Logging here).
package org.dalsano.webrtc;

public class JNILogging {
    public JNILogging(Loggable loggable) {
    }
}

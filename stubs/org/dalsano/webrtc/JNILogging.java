// Stand-in for the engine's native-side holder of an injected Loggable.
package org.dalsano.webrtc;

public class JNILogging {
    private final Loggable loggable;

    public JNILogging(Loggable loggable) {
        this.loggable = loggable;
    }
}

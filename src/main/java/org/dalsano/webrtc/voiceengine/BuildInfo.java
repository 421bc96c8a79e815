package org.dalsano.webrtc.voiceengine;

/**
 * A final class with no fields or methods, so it can't be subclassed.
 */
public final class BuildInfo {
}

package org.dalsano.webrtc.sdk.util;

/**
 * A public class with no fields or methods, so it holds no state.
 */
public class ImageUtils {
}

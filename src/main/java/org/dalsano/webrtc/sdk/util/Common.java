/*
 * A public class with no fields or methods, so it holds no state.
 */
package org.dalsano.webrtc.sdk.util;

public class Common {
}

package org.dalsano.webrtc.sdk.util;

/**
 * Package-private, so it is not visible outside org.dalsano.webrtc.sdk.util.
 */
class AssetUtils {
}

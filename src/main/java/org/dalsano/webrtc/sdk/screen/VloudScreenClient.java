package org.dalsano.webrtc.sdk.screen;

/**
 * Base of the screen-share client, whose work is all in the native engine.
 */
public abstract class VloudScreenClient {
}

/*
 * An empty class that implements ScreenVideoTrackObserver, the type nativeRegisterObserver
 * accepts.
 */
package org.dalsano.webrtc.sdk.screen;

public class VloudScreenClientObserver implements VloudScreenClientImp.ScreenVideoTrackObserver {
}

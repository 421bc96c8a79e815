/*
 * Concrete observer of a stream's video track, audio track and info events; subclasses override
 * only what they need.
 */
package org.dalsano.webrtc.sdk;

public class VloudStreamObserver
        implements VloudStreamImp.StreamVideoTrackObserver,
        VloudStreamImp.StreamAudioTrackObserver,
        VloudStreamImp.StreamInfoObserver {
  public VloudStreamObserver() {
  }
}

/*
 * Concrete observer of connection and client events; subclasses override only the callbacks they
 * need.
 */
package org.dalsano.webrtc.sdk;

public class VloudClientObserver implements VloudClientImp.ConnectObserver,
        VloudClientImp.ClientObserver {
  public VloudClientObserver() {
  }
}

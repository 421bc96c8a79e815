/*
 * Holds a client observer and its own lock object; the package-private constructor needs a
 * non-null observer to wrap.
 */
package org.dalsano.webrtc.sdk;

import androidx.annotation.NonNull;

public class DefaultVloudClientObserver extends VloudClientObserver {
  private VloudClientObserver clientObserver;
  private final Object lock;

  DefaultVloudClientObserver(@NonNull VloudClientObserver observer) {
    clientObserver = observer;
    lock = new Object();
  }
}

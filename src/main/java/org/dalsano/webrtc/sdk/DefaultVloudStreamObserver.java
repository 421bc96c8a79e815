/*
 * Keeps a replaceable stream observer, which starts as null, and guards writes to it with a
 * private lock.
 */
package org.dalsano.webrtc.sdk;

public class DefaultVloudStreamObserver extends VloudStreamObserver {
  private VloudStreamObserver streamObserver;
  private final Object lock;

  DefaultVloudStreamObserver() {
    streamObserver = null;
    lock = new Object();
  }

  /**
   * Swaps the held observer under the lock; passing null clears it.
   */
  void setStreamObserver(VloudStreamObserver observer) {
    synchronized (lock) {
      streamObserver = observer;
    }
  }
}

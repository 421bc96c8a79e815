// Stand-in for the engine's camera list interface.
package org.dalsano.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler);
}

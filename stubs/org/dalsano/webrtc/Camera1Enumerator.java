// Stand-in for the Camera1 devices: a front and a back camera that send blank frames.
package org.dalsano.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    @Override
    public String[] getDeviceNames() {
        return new String[] {"front", "back"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return "front".equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return new Capturer();
    }

    static class Capturer extends FrameSource implements CameraVideoCapturer {
        @Override
        public void switchCamera(Runnable onSwitched) {
            // No camera is switched here, and the callback runs at once on the calling thread.
            if (onSwitched != null) {
                onSwitched.run();
            }
        }

        @Override
        public synchronized void b(int fps) {
            if (isCapturing()) {
                startCapture(width, height, fps);
            }
        }
    }
}

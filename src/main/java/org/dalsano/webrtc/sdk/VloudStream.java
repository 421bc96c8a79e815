/*
 * Abstract public API for one media stream; create returns the package's implementation. Callers
 * use it to enable audio and video, publish or subscribe, control capture, preview and bitrate,
 * attach video and audio sinks, and free the stream with dispose or release. getNativeHandle is
 * package-private, so only code in this package can reach the native handle.
 */
package org.dalsano.webrtc.sdk;

import org.dalsano.webrtc.VideoCapturer;
import org.dalsano.webrtc.VideoSink;
import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;

public abstract class VloudStream {
  /**
   * Each call builds a new VloudStreamImp from the given config.
   */
  public static VloudStream create(VloudStreamConfig config) {
    return new VloudStreamImp(config);
  }

  abstract public void setAudioEnabled(boolean enabled);

  abstract public void setVideoEnabled(boolean enabled);

  abstract public void startStream();

  abstract public void stopStream();

  abstract public void pause();

  abstract public void resume();

  abstract public VloudStreamConfig getConfig();

  abstract public void dispose();

  abstract long getNativeHandle();

  abstract public void setObserver(VloudStreamObserver observer);

  abstract public void setVideoCapturer(VideoCapturer capturer);

  abstract public void setMaxBitrate(int maxBitrate);

  abstract public void setMuted(boolean isMuted);

  abstract public void stopCapture();

  abstract public void startCapture();

  abstract public void setFps(int fps);

  abstract public void addVideoSink(VideoSink sink);

  abstract public void removeVideoSink(VideoSink sink);

  abstract public void addAudioSink(AudioSink sink);

  abstract public void release();

  abstract public String getStreamId();

  abstract public void publish();

  abstract public void unpublish();

  abstract public void subscribe();

  abstract public void unsubscribe();

  abstract public void startPreview();

  abstract public void stopPreview();

  abstract public void setFullscreen(boolean fullscreen);

  abstract public void setVideoBitrate(int bitrate);

  abstract public VideoInfo getVideoInfo();

  abstract public void selectVideoLayer(int layer);

  /**
   * Read-only layer information returned by getVideoInfo.
   */
  public interface VideoInfo {
    int getLayerCount();
  }
}

package org.dalsano.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

import org.dalsano.webrtc.RendererCommon;
import org.dalsano.webrtc.VideoFrame;
import org.dalsano.webrtc.VideoSink;

/**
 * The view a stream renders into. Between k and i it reports the first frame and each change of
 * frame size to the renderer events; drawing is the engine's part, which this build leaves out.
 */
public class VloudViewRenderer extends SurfaceView implements VideoSink {
  private volatile RendererCommon.RendererEvents events;
  private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
  private int frameWidth;
  private int frameHeight;

  public VloudViewRenderer(Context context) {
    super(context);
  }

  /** Starts rendering with the given events. */
  public synchronized void k(RendererCommon.RendererEvents rendererEvents) {
    events = rendererEvents;
    frameWidth = 0;
    frameHeight = 0;
  }

  /** Stops rendering. */
  public void i() {
    events = null;
  }

  public void setMirror(boolean mirror) {
    setScaleX(mirror ? -1f : 1f);
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
    this.scalingType = scalingType;
  }

  @Override
  public synchronized void onFrame(VideoFrame frame) {
    RendererCommon.RendererEvents listener = events;
    if (listener == null) {
      return;
    }
    if (frameWidth == 0) {
      listener.onFirstFrameRendered();
    }
    if (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight) {
      frameWidth = frame.getRotatedWidth();
      frameHeight = frame.getRotatedHeight();
      listener.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
              frame.getRotation());
    }
  }
}

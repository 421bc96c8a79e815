/*
 * Media enters a stream through two sink fields: capturedFrames, which is handed to the video
 * capturer, and microphone, which is added to the process audio pipe. onCapturedFrame and
 * onRecordedAudio deliver to the stream's own sinks. When the stream is published, they also call
 * onRemoteFrame and onRemoteAudio on each subscribed remote stream, and each remote stream applies
 * its own pause and enable flags. A local stream must be added to a client before publish, and a
 * remote stream joins its source's subscriber list through subscribe. The volatile flags gate
 * delivery on the media threads, while capture and recording state change only inside synchronized
 * methods.
 */
package org.dalsano.webrtc.sdk;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dalsano.webrtc.Logging;
import org.dalsano.webrtc.VideoCapturer;
import org.dalsano.webrtc.VideoFrame;
import org.dalsano.webrtc.VideoSink;
import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;

/**
 * A local stream, fed by its capturer and the process microphone, or a remote one, which mirrors
 * another client's published stream while subscribed. Media stays in the process: a published
 * stream hands each frame and audio block to the remote streams subscribed to it. The local audio
 * sinks hear the microphone even while audio is disabled, so a muted user still has a level.
 */
public class VloudStreamImp extends VloudStream {
  public interface StreamVideoTrackObserver {
    default void onVideoTrackAdded(VloudStream stream) {
    }
  }

  public interface StreamAudioTrackObserver {
    default void onAudioTrackAdded(VloudStream stream) {
    }
  }

  /**
   * Marker interface with no methods.
   */
  public interface StreamInfoObserver {
  }

  private static final String TAG = "VloudStream";
  private final VloudStreamConfig config;
  /** The published stream a remote stream mirrors; null for a local stream. */
  private final VloudStreamImp source;
  /**
   * Copy-on-write lists let sinks and subscribers change while another thread iterates them for a
   * frame. A sink added twice receives each frame twice.
   */
  private final List<VideoSink> videoSinks = new CopyOnWriteArrayList<>();
  private final List<AudioSink> audioSinks = new CopyOnWriteArrayList<>();
  private final CopyOnWriteArrayList<VloudStreamImp> subscribers = new CopyOnWriteArrayList<>();
  /**
   * Both sinks are stored once as fields because each method reference creates a new object; this
   * way removeSink gets the same microphone instance that addSink got.
   */
  private final VideoSink capturedFrames = this::onCapturedFrame;
  private final AudioSink microphone = this::onRecordedAudio;
  /**
   * Set by the client's addStream and cleared by removeStream; publish refuses to run without it.
   */
  VloudClientImp client;
  private volatile VloudStreamObserver observer;
  private VideoCapturer capturer;
  private int fps;
  private boolean capturing;
  private boolean recording;
  private volatile boolean previewing;
  private volatile boolean published;
  private volatile boolean paused;
  private volatile boolean audioEnabled = true;
  private volatile boolean videoEnabled = true;

  VloudStreamImp(VloudStreamConfig config) {
    this(config, null);
  }

  VloudStreamImp(VloudStreamConfig config, VloudStreamImp source) {
    this.config = config;
    this.source = source;
    this.fps = config.getFps();
  }

  private void onCapturedFrame(VideoFrame frame) {
    // While paused, nothing is delivered. Local video sinks get frames whenever previewing is on,
    // even with video disabled; videoEnabled gates only what subscribers get.
    if (paused) {
      return;
    }
    if (previewing) {
      for (VideoSink sink : videoSinks) {
        sink.onFrame(frame);
      }
    }
    if (published && videoEnabled) {
      for (VloudStreamImp remote : subscribers) {
        remote.onRemoteFrame(frame);
      }
    }
  }

  private void onRecordedAudio(ByteBuffer buffer, int bitsPerSample, int sampleRate, int channels, int frames) {
    if (paused) {
      return;
    }
    // Local audio sinks hear every block while not paused, whether or not the stream is published
    // or audio is enabled.
    for (AudioSink sink : audioSinks) {
      sink.onAudioData(buffer, bitsPerSample, sampleRate, channels, frames);
    }
    if (published && audioEnabled) {
      for (VloudStreamImp remote : subscribers) {
        remote.onRemoteAudio(buffer, bitsPerSample, sampleRate, channels, frames);
      }
    }
  }

  private void onRemoteFrame(VideoFrame frame) {
    // A frame reaches a remote stream's sinks only if the source's flags and the remote stream's
    // own pause and video flags all allow it.
    if (!paused && videoEnabled) {
      for (VideoSink sink : videoSinks) {
        sink.onFrame(frame);
      }
    }
  }

  private void onRemoteAudio(ByteBuffer buffer, int bitsPerSample, int sampleRate, int channels, int frames) {
    if (!paused && audioEnabled) {
      for (AudioSink sink : audioSinks) {
        sink.onAudioData(buffer, bitsPerSample, sampleRate, channels, frames);
      }
    }
  }

  private void notifyTracks() {
    // The observer is read once, so a concurrent setObserver(null) cannot clear it between the
    // check and the calls. This runs on each publish and subscribe, so repeated calls repeat the
    // track callbacks.
    VloudStreamObserver streamObserver = observer;
    if (streamObserver == null) {
      return;
    }
    if (config.hasVideo()) {
      streamObserver.onVideoTrackAdded(this);
    }
    if (config.hasAudio()) {
      streamObserver.onAudioTrackAdded(this);
    }
  }

  /** Starts the capturer and the microphone feed of a local stream. */
  private synchronized void startMedia() {
    startCapture();
    // The recording flag keeps a second start from adding the microphone sink twice. Remote
    // streams and streams without audio never record.
    if (!recording && source == null && config.hasAudio()) {
      VloudSDKConfig.getLocalAudioDataPipe().addSink(microphone);
      recording = true;
    }
  }

  private synchronized void stopMedia() {
    stopCapture();
    if (recording) {
      VloudSDKConfig.getLocalAudioDataPipe().removeSink(microphone);
      recording = false;
    }
  }

  @Override
  public void publish() {
    if (source != null || client == null) {
      throw new IllegalStateException("only a local stream added to a client can publish");
    }
    startMedia();
    published = true;
    // client.publish passes this stream to the room server for the client's room, and throws
    // IllegalStateException if the client has not joined. In VloudClientImp, a member told of a
    // published stream creates a remote stream that mirrors it.
    client.publish(this);
    notifyTracks();
  }

  @Override
  public void unpublish() {
    // Clearing published first stops delivery to subscribers at once. Capture and recording keep
    // running.
    published = false;
    if (client != null) {
      client.unpublish(this);
    }
  }

  @Override
  public void subscribe() {
    if (source == null) {
      throw new IllegalStateException("only a remote stream can subscribe");
    }
    // addIfAbsent keeps a repeated subscribe from delivering each frame twice.
    source.subscribers.addIfAbsent(this);
    notifyTracks();
  }

  @Override
  public void unsubscribe() {
    if (source != null) {
      source.subscribers.remove(this);
    }
  }

  @Override
  public void startPreview() {
    // previewing is set before media starts, so the first captured frames already reach the local
    // sinks.
    previewing = true;
    startMedia();
  }

  @Override
  public void stopPreview() {
    // Capture keeps running because a published stream may still need the frames; stopStream is
    // what stops it.
    previewing = false;
  }

  @Override
  public void startStream() {
    startMedia();
  }

  @Override
  public void stopStream() {
    stopMedia();
  }

  /** Captures at the largest configured resolution. */
  @Override
  public synchronized void startCapture() {
    // Without a capturer, video in the config, or any resolution, capture quietly does not start,
    // so setVideoCapturer must come first.
    if (capturing || capturer == null || !config.hasVideo() || config.getVideoInfos().isEmpty()) {
      return;
    }
    List<VloudStreamConfig.VideoInfo> infos = config.getVideoInfos();
    // The last entry is taken as the largest: for [640x360, 1280x720], capture runs at 1280x720.
    VloudStreamConfig.VideoInfo largest = infos.get(infos.size() - 1);
    capturer.initialize(capturedFrames);
    capturer.startCapture(largest.getWidth(), largest.getHeight(), fps);
    capturing = true;
  }

  @Override
  public synchronized void stopCapture() {
    if (capturing) {
      capturer.stopCapture();
      capturing = false;
    }
  }

  @Override
  public synchronized void setFps(int fps) {
    this.fps = fps;
    // A running capturer is restarted so the new rate takes effect; otherwise the value waits for
    // the next start.
    if (capturing) {
      stopCapture();
      startCapture();
    }
  }

  @Override
  public synchronized void setVideoCapturer(VideoCapturer capturer) {
    // The old capturer is stopped before the swap so it stops feeding this stream. The new one
    // starts only on the next startCapture.
    stopCapture();
    this.capturer = capturer;
  }

  @Override
  public void pause() {
    // Blocks all delivery, both local and to subscribers, without stopping capture or recording.
    paused = true;
  }

  @Override
  public void resume() {
    paused = false;
  }

  @Override
  public void setAudioEnabled(boolean enabled) {
    audioEnabled = enabled;
  }

  @Override
  public void setVideoEnabled(boolean enabled) {
    videoEnabled = enabled;
  }

  @Override
  public void setMuted(boolean isMuted) {
    // Muting turns off audio and video toward subscribers and toward a remote stream's own sinks.
    // The local audio sinks and preview sinks of a local stream still receive media.
    audioEnabled = !isMuted;
    videoEnabled = !isMuted;
  }

  /** The stand-in engine has no encoder, so bitrates, layers and screen mode are only logged. */
  @Override
  public void setMaxBitrate(int maxBitrate) {
    Logging.b(TAG, getStreamId() + " max bitrate " + maxBitrate);
  }

  @Override
  public void setVideoBitrate(int bitrate) {
    Logging.b(TAG, getStreamId() + " video bitrate " + bitrate);
  }

  @Override
  public void setFullscreen(boolean fullscreen) {
    Logging.b(TAG, getStreamId() + " fullscreen " + fullscreen);
  }

  @Override
  public void selectVideoLayer(int layer) {
    Logging.b(TAG, getStreamId() + " video layer " + layer);
  }

  @Override
  public VideoInfo getVideoInfo() {
    // Returns a view that asks the config for its stream count on each call.
    return config::getVideoStreamCount;
  }

  @Override
  public VloudStreamConfig getConfig() {
    return config;
  }

  @Override
  public String getStreamId() {
    return config.getStreamId();
  }

  /** No native object backs a stream in this build. */
  @Override
  long getNativeHandle() {
    return 0;
  }

  @Override
  public void setObserver(VloudStreamObserver observer) {
    this.observer = observer;
  }

  @Override
  public void addVideoSink(VideoSink sink) {
    videoSinks.add(sink);
  }

  @Override
  public void removeVideoSink(VideoSink sink) {
    // Removes one registration of the sink.
    videoSinks.remove(sink);
  }

  @Override
  public void addAudioSink(AudioSink sink) {
    audioSinks.add(sink);
  }

  @Override
  public void dispose() {
    // Same as release.
    release();
  }

  /** Stops all media and detaches the stream from its sinks, subscribers and source. */
  @Override
  public void release() {
    if (published) {
      // Unpublishing first tells the room through the client before media stops.
      unpublish();
    }
    unsubscribe();
    stopMedia();
    previewing = false;
    // Remote streams still subscribed are dropped without notice; their sinks simply stop
    // receiving.
    subscribers.clear();
    videoSinks.clear();
    audioSinks.clear();
    observer = null;
  }
}

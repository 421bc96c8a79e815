/*
 * Describes a stream's media setup: stream id, audio and video presence and enablement, codecs,
 * bandwidth, frame rate, video resolutions and degradation preference. Applications build it with
 * Builder. build sorts the resolutions, derives the stream count and video bandwidth, and passes
 * everything to the private constructor. Native code can construct it directly and read it through
 * the getters marked CalledByNative; the three enums map native integer indexes to constants.
 */
package org.dalsano.webrtc.sdk.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dalsano.webrtc.CalledByNative;
import org.dalsano.webrtc.Logging;

public class VloudStreamConfig {
  public enum VideoStreamType {
    SUB,
    BIG;

    @CalledByNative
    static VideoStreamType fromNativeIndex(int nativeIndex) {
      switch (nativeIndex) {
        case 0: case 1: return values()[nativeIndex];
        default: return values()[BIG.ordinal()];
      }
    }
  }

  public enum VideoLevel {
    MAIN,
    MID,
    LOW,
    TINY,
    NONE;

    @CalledByNative
    static VideoLevel fromNativeIndex(int nativeIndex) {
      // Uses the index as the ordinal, so 0 gives MAIN and 4 gives NONE; any other index throws
      // ArrayIndexOutOfBoundsException.
      return values()[nativeIndex];
    }
  }

  public enum VloudDegradationPreference {
    DISABLED,
    MAINTAIN_FRAMERATE,
    MAINTAIN_RESOLUTION,
    BALANCED;

    @CalledByNative
    static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
      // Indexes outside 0 to 3, such as -1 or 7, fall back to BALANCED; in-range indexes map by
      // ordinal, e.g. 1 gives MAINTAIN_FRAMERATE.
      if (nativeIndex < DISABLED.ordinal() || nativeIndex > BALANCED.ordinal()) {
        return values()[BALANCED.ordinal()];
      }
      return values()[nativeIndex];
    }
  }

  /**
   * Called from native code and from Builder.build. videoInfos is copied into a new list, and
   * extras into a new map, so later setExtras calls on a builder do not show up in configs
   * already built.
   */
  @CalledByNative
  private VloudStreamConfig(String streamId,
                            boolean hasVideo,
                            boolean hasAudio,
                            boolean videoEnable,
                            boolean audioEnable,
                            String audioCodec,
                            String videoCodec,
                            int fps,
                            int audioBandWidth,
                            int videoBandWidth,
                            VideoInfo[] videoInfos,
                            int videoStreamCount,
                            VideoStreamType videoStreamType,
                            boolean audioProcessing,
                            boolean audioNack,
                            boolean audioRedundancy,
                            VideoLevel videoLevel,
                            String analysis,
                            Map<String, String> extras,
                            VloudDegradationPreference degradationPreference) {
    this.streamId = streamId;
    this.hasVideo = hasVideo;
    this.hasAudio = hasAudio;
    this.videoEnable = videoEnable;
    this.audioEnable = audioEnable;
    this.audioCodec = audioCodec;
    this.videoCodec = videoCodec;
    this.audioBandWidth = audioBandWidth;
    this.videoBandWidth = videoBandWidth;
    this.fps = fps;
    this.videoStreamCount = videoStreamCount;
    this.videoStreamType = videoStreamType;
    this.audioProcessing = audioProcessing;
    this.audioNack = audioNack;
    this.audioRedundancy = audioRedundancy;
    this.videoLevel = videoLevel;
    this.analysis = analysis;
    this.videoInfos = new ArrayList<>(Arrays.asList(videoInfos));
    this.extras = extras == null ? null : new HashMap<>(extras);
    this.degradationPreference = degradationPreference;
  }

  public String getStreamId() {
    return streamId;
  }

  public boolean hasVideo() {
    return hasVideo;
  }

  public boolean hasAudio() {
    return hasAudio;
  }

  @CalledByNative
  public int getFps() {
    return fps;
  }

  @CalledByNative
  public ArrayList<VideoInfo> getVideoInfos() {
    // Returns the config's own list, so any change a caller makes is seen by every later reader of
    // this config.
    return videoInfos;
  }

  @CalledByNative
  public int getVideoStreamCount() {
    return videoStreamCount;
  }

  public static class VideoInfo implements Comparable<VideoInfo>{
    private int width;
    private int height;
    private int frameRate;

    @CalledByNative
    public VideoInfo(int width, int height, int frameRate) {
      this.width = width;
      this.height = height;
      this.frameRate = frameRate;
    }

    @Override
    public int compareTo(VideoInfo videoInfo) {
      return this.width * this.height -
              videoInfo.width * videoInfo.height;
    }

    @CalledByNative
    public int getFrameRate() {
      return frameRate;
    }

    @CalledByNative
    public int getHeight() {
      return height;
    }

    @CalledByNative
    public int getWidth() {
      return width;
    }
  }

  /**
   * Only the constructor sets these fields; streamId and videoStreamCount are final.
   */
  private boolean videoEnable;
  private boolean audioEnable;
  private final String streamId;
  private boolean hasVideo;
  private boolean hasAudio;
  /**
   * The constructor overwrites these "" initializers, so a null codec passed in stays null.
   */
  private String audioCodec = "";
  private String videoCodec = "";
  private int audioBandWidth;
  private int videoBandWidth;
  private int fps;
  private final int videoStreamCount;
  private VideoStreamType videoStreamType;
  private boolean audioProcessing;
  private boolean audioNack;
  private boolean audioRedundancy;
  private VideoLevel videoLevel;
  private String analysis = "";
  /**
   * When built through Builder, the list is sorted by area in ascending order.
   */
  private ArrayList<VideoInfo> videoInfos;
  private Map<String, String> extras;
  private VloudDegradationPreference degradationPreference;

  /**
   * Fluent builder: each setter returns this so calls chain, and options left unset keep the
   * defaults from the constructor.
   */
  public static class Builder {
    private String streamId;
    private boolean videoEnable;
    private boolean audioEnable;
    private boolean hasVideo;
    private boolean hasAudio;
    private String audioCodec = "";
    private String videoCodec = "";
    private int audioBandWidth;
    private int videoBandWidth;
    private int fps;
    private int width;
    private int height;
    private VideoStreamType videoStreamType;
    private boolean audioProcessing;
    private boolean audioNack;
    private String analysis;
    private boolean audioRedundancy;
    private ArrayList<VideoInfo> videoInfos;
    private Map<String, String> extras;
    private VloudDegradationPreference degradationPreference;

    /**
     * Defaults: BIG stream type, audio processing on, NACK and redundancy off, maintain-framerate
     * degradation, audio and video present and enabled, and no extra resolution.
     */
    private Builder() {
      videoStreamType = VideoStreamType.BIG;
      audioProcessing = true;
      audioNack = false;
      audioRedundancy = false;
      degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;
      hasVideo = true;
      hasAudio = true;
      videoEnable = true;
      audioEnable = true;
      width = 0;
      height = 0;
      videoInfos = new ArrayList<>();
      extras = new HashMap<>();
    }

    public static Builder create() {
      return new Builder();
    }

    public Builder addVideoInfo(int width, int height, int frameRate) {
      // Entries stay in call order here and are sorted by area in build.
      this.videoInfos.add(new VideoInfo(width, height, frameRate));
      return this;
    }

    public VloudStreamConfig build() {
      // A nonzero width and height add one more entry with frame rate -1.
      if (height != 0 && width != 0) {
        this.videoInfos.add(new VideoInfo(width, height, -1));
      }

      // Sorting uses VideoInfo.compareTo, so the array below lists resolutions from smallest to
      // largest area.
      Collections.sort(this.videoInfos);
      // The count includes the optional extra entry added above.
      int videoStreamCount = this.videoInfos.size();
      VideoInfo[] videoInfos = new VideoInfo[videoStreamCount];
      this.videoInfos.toArray(videoInfos);
      // a value of -1 means unlimited, so the configured video bandwidth is kept
      boolean isVBWInfinity = false;
      int totalVBW = 0;
      // Without any -1 entry, videoBandWidth becomes the sum of the frame rates; e.g. entries at
      // 15 and 30 give 45, and no entries at all give 0.
      for (int i = 0; i < videoStreamCount; i++) {
        if (videoInfos[i].getFrameRate() == -1) {
          isVBWInfinity = true;
        }
        totalVBW += videoInfos[i].getFrameRate();
      }
      // Writes back into the builder, so a later toString shows the derived value.
      this.videoBandWidth = isVBWInfinity ? this.videoBandWidth : totalVBW;

      // Falls back to BIG if the type is null.
      if (this.videoStreamType == null) {
        this.videoStreamType = VideoStreamType.BIG;
      }

      // Logs the builder's state after the derived values have been written.
      Logging.b("VloudStreamConfig", this.toString());

      // Configs made by the builder always get video level NONE and an empty analysis string.
      return new VloudStreamConfig(streamId, hasVideo, hasAudio, videoEnable, audioEnable,
              audioCodec, videoCodec, fps, audioBandWidth, videoBandWidth,
              videoInfos, videoStreamCount, videoStreamType, audioProcessing, audioNack,
              audioRedundancy, VideoLevel.NONE, "", extras, degradationPreference);
    }

    public Builder setAudioBandWidth(int audioBandWidth) {
      this.audioBandWidth = audioBandWidth;
      return this;
    }

    public Builder setAudioCodec(String audioCodec) {
      this.audioCodec = audioCodec;
      return this;
    }

    public Builder setAudioNack(boolean audioNack) {
      this.audioNack = audioNack;
      return this;
    }

    public Builder setExtras(Map<String, Boolean> extras) {
      // Merges into the existing extras, storing each Boolean as its string, e.g. true as "true";
      // a repeated key overwrites the earlier value, and a null value throws NullPointerException
      // at toString.
      for (Map.Entry<String, Boolean> extra : extras.entrySet()) {
        this.extras.put(extra.getKey(), extra.getValue().toString());
      }
      return this;
    }

    public Builder setAudioProcessing(boolean audioProcessing) {
      this.audioProcessing = audioProcessing;
      return this;
    }

    public Builder setFps(int fps) {
      this.fps = fps;
      return this;
    }

    public Builder setHasAudio(boolean hasAudio) {
      this.hasAudio = hasAudio;
      return this;
    }

    public Builder setHasVideo(boolean hasVideo) {
      this.hasVideo = hasVideo;
      return this;
    }

    public Builder setStreamId(String streamId) {
      this.streamId = streamId;
      return this;
    }

    public Builder setVideoCodec(String videoCodec) {
      this.videoCodec = videoCodec;
      return this;
    }

    public Builder setDegradationPreference(VloudDegradationPreference degradationPreference) {
      this.degradationPreference = degradationPreference;
      return this;
    }

    /**
     * Prints the fields in a fixed order with "; " separators; resolutions print as [WxH] in the
     * current list order, which is sorted only once build has run.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();

      sb.append("streamId: "); sb.append(this.streamId); sb.append("; ");
      sb.append("hasVideo: "); sb.append(this.hasVideo); sb.append("; ");
      sb.append("hasAudio: "); sb.append(this.hasAudio); sb.append("; ");
      sb.append("videoEnable: "); sb.append(this.videoEnable); sb.append("; ");
      sb.append("audioEnable: "); sb.append(this.audioEnable); sb.append("; ");
      sb.append("audioCodec: "); sb.append(this.audioCodec); sb.append("; ");
      sb.append("videoCodec: "); sb.append(this.videoCodec); sb.append("; ");
      sb.append("audioBandWidth: "); sb.append(this.audioBandWidth); sb.append("; ");
      sb.append("videoBandWidth: "); sb.append(this.videoBandWidth); sb.append("; ");
      sb.append("fps: "); sb.append(this.fps); sb.append("; ");
      sb.append("resolutions: ");

      for (VideoInfo videoInfo : this.videoInfos) {
        sb.append("[");
        sb.append(videoInfo.getWidth());
        sb.append("x");
        sb.append(videoInfo.getHeight());
        sb.append("]");
      }
      sb.append("; ");
      // Shows the current list size, which includes the extra width-and-height entry only after
      // build has run.
      sb.append("videoStreamCount: "); sb.append(this.videoInfos.size()); sb.append("; ");
      sb.append("videoStreamType: "); sb.append(this.videoStreamType); sb.append("; ");
      sb.append("audioProcessing: "); sb.append(this.audioProcessing); sb.append("; ");
      sb.append("audioNack: "); sb.append(this.audioNack); sb.append("; ");
      sb.append("analysis: "); sb.append(this.analysis); sb.append("; ");
      sb.append("audioRedundancy: "); sb.append(this.audioRedundancy); sb.append("; ");
      sb.append("degradationPreference: "); sb.append(this.degradationPreference); sb.append("; ");
      return sb.toString();
    }
  }
}

/*
 * Mutable state of one stream, identified by its id. Each flag changes only through its own
 * setter, and no setter checks the others, so a stream can be active while both of its tracks stay
 * muted.
 */
package org.jaltavia.sdk.model.output;

/**
 * State of one user's stream. It starts inactive with audio and video muted.
 */
public class BRTCStream {
    private final String streamId;
    private boolean audioMuted = true;
    private boolean videoMuted = true;
    private boolean active;
    private boolean hasAudio;
    private boolean hasVideo;

    /**
     * Only streamId is kept from the arguments; userId is not stored in any field.
     */
    public BRTCStream(String userId, String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }
}

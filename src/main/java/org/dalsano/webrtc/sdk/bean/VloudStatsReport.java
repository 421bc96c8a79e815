/*
 * Plain holder for one snapshot of media statistics. The top-level fields are public and assigned
 * by the caller, and the bandwidth, bitrate, packet-loss and resolution groups are filled field by
 * field. Quality data, transport entries and traffic totals build themselves from a JSONObject.
 * Their constructors read only keys that are present, so absent keys keep their defaults; a
 * JSONException is printed and swallowed, leaving the object partly filled.
 */
package org.dalsano.webrtc.sdk.bean;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VloudStatsReport {

    public VldStatsBandWidth bandwidth;
    public VldStatsBitrate bitrate;
    public VldStatsPacketLoss packetLoss;
    public VldStatsResolution resolution;
    public VldStatsQuality quality;
    /**
     * Boxed, like audioLevel below, so either may be null when no level was set; toString then
     * prints null.
     */
    public Double avgAudioLevel;
    public Double audioLevel;
    public int framerate;
    /**
     * One entry per transport; Arrays.toString prints null when the array is unset and [] when it
     * is empty.
     */
    public VldStatsNewTransport[] transportNew;
    public VldStatsStatistics statsStatistics;

    @Override
    public String toString() {
        // In this output the array is labelled transport_new, not transportNew.
        return "VloudStatsReport{" +
                "bandwidth=" + bandwidth +
                ", bitrate=" + bitrate +
                ", packetLoss=" + packetLoss +
                ", resolution=" + resolution +
                ", quality=" + quality +
                ", framerate=" + framerate +
                ", avgAudioLevel=" + avgAudioLevel +
                ", audioLevel=" + audioLevel +
                ", transport_new=" + Arrays.toString(transportNew) +
                ", statsStatistics=" + statsStatistics +
                '}';
    }

    /**
     * Upload and download totals, overall and split by audio and video, set directly through the
     * public fields.
     */
    public static class VldStatsBandWidth {
        public long upload;
        public long download;
        public long audioUpload;
        public long audioDownload;
        public long videoUpload;
        public long videoDownload;

        @Override
        public String toString() {
            return "VldStatsBandWidth{" +
                    "upload=" + upload +
                    ", download=" + download +
                    ", audioUpload=" + audioUpload +
                    ", audioDownload=" + audioDownload +
                    ", videoUpload=" + videoUpload +
                    ", videoDownload=" + videoDownload +
                    '}';
        }
    }

    public static class VldStatsBitrate {
        public long upload;
        public long download;
        public long audioUpload;
        public long audioDownload;
        public long videoUpload;
        public long videoDownload;

        @Override
        public String toString() {
            // Labels here use snake case, such as audio_upload, unlike the field names and the
            // bandwidth group.
            return "VldStatsBitrate{" +
                    "upload=" + upload +
                    ", download=" + download +
                    ", audio_upload=" + audioUpload +
                    ", audio_download=" + audioDownload +
                    ", video_upload=" + videoUpload +
                    ", video_download=" + videoDownload +
                    '}';
        }
    }

    /**
     * Loss counters overall, per media type and per direction; all default to 0.
     */
    public static class VldStatsPacketLoss {
        public long total;
        public long audioTotal;
        public long audioUpload;
        public long audioDownload;
        public long videoTotal;
        public long videoUpload;
        public long videoDownload;

        @Override
        public String toString() {
            return "VldStatsPacketLoss{" +
                    "total=" + total +
                    ", audioTotal=" + audioTotal +
                    ", audioUpload=" + audioUpload +
                    ", audioDownload=" + audioDownload +
                    ", videoTotal=" + videoTotal +
                    ", videoUpload=" + videoUpload +
                    ", videoDownload=" + videoDownload +
                    '}';
        }
    }

    public static class VldStatsResolution {
        public int width;
        public int height;

        @Override
        public String toString() {
            return "VldStatsResolution{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Pairs one audio and one video quality record; either may be null.
     */
    public static class VldStatsQuality {
        public VldStatsQualityData audio;
        public VldStatsQualityData video;

        @Override
        public String toString() {
            return "VldStatsQuality{" +
                    "audio=" + audio +
                    ", video=" + video +
                    '}';
        }
    }

    public static class VldStatsQualityData {

        public String codec;
        /**
         * Keeps 0 when the key is missing or parsing stops before reaching it.
         */
        public long ssrc = 0;

        public int nacks = 0;
        public int plis = 0;
        public int firs = 0;

        public int delay = 0;
        public long jitter = 0;

        /**
         * Reads each key only when it is present, in field order. A value of the wrong type throws
         * JSONException at that key, so earlier fields keep their parsed values and later ones
         * their defaults; e.g. a non-numeric "plis" leaves firs, delay and jitter at 0. A null
         * jsonObject is not caught and throws NullPointerException.
         */
        public VldStatsQualityData(JSONObject jsonObject) {
            try {
                if (jsonObject.has("codec")) {
                    this.codec = jsonObject.getString("codec");
                }

                if (jsonObject.has("ssrc")) {
                    this.ssrc = jsonObject.getLong("ssrc");
                }

                if (jsonObject.has("nacks")) {
                    this.nacks = jsonObject.getInt("nacks");
                }

                if (jsonObject.has("plis")) {
                    this.plis = jsonObject.getInt("plis");
                }

                if (jsonObject.has("firs")) {
                    this.firs = jsonObject.getInt("firs");
                }

                if (jsonObject.has("delay")) {
                    this.delay = jsonObject.getInt("delay");
                }

                if (jsonObject.has("jitter")) {
                    // jitter is read through getInt and widened to the long field.
                    this.jitter = jsonObject.getInt("jitter");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "VldStatsQualityData{" +
                    "codec='" + codec + '\'' +
                    ", ssrc=" + ssrc +
                    ", nacks=" + nacks +
                    ", plis=" + plis +
                    ", firs=" + firs +
                    ", delay=" + delay +
                    ", jitter=" + jitter +
                    '}';
        }
    }

    /**
     * Describes one transport path: address, local address, candidate types, network type and
     * round-trip time.
     */
    public static class VldStatsNewTransport {
        public String ip;
        public String type;
        public String localIp;
        public String localCandidateType;
        public String remoteCandidateType;
        public String networkType;
        public long rtt = 0;

        /**
         * Follows the same pattern as the quality constructor: it reads present keys only and
         * stops at the first JSONException.
         */
        public VldStatsNewTransport(JSONObject jsonObject) {
            try {
                if (jsonObject.has("ip")) {
                    this.ip = jsonObject.getString("ip");
                }

                if (jsonObject.has("type")) {
                    this.type = jsonObject.getString("type");
                }

                if (jsonObject.has("localIp")) {
                    this.localIp = jsonObject.getString("localIp");
                }

                if (jsonObject.has("localCandidateType")) {
                    this.localCandidateType = jsonObject.getString("localCandidateType");
                }

                if (jsonObject.has("remoteCandidateType")) {
                    this.remoteCandidateType = jsonObject.getString("remoteCandidateType");
                }

                if (jsonObject.has("networkType")) {
                    this.networkType = jsonObject.getString("networkType");
                }

                if (jsonObject.has("rtt")) {
                    // rtt is read through getInt and widened to the long field.
                    this.rtt = jsonObject.getInt("rtt");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            // In this output localIp and rtt appear as localIP and RTT.
            return "VldStatsNewTransport{" +
                    "ip='" + ip + '\'' +
                    ", type='" + type + '\'' +
                    ", localIP='" + localIp + '\'' +
                    ", localCandidateType='" + localCandidateType + '\'' +
                    ", remoteCandidateType='" + remoteCandidateType + '\'' +
                    ", networkType='" + networkType + '\'' +
                    ", RTT=" + rtt +
                    '}';
        }
    }

    /**
     * Byte and packet totals for audio and video; the fields are private and show only through
     * toString.
     */
    public static class VldStatsStatistics {
        private long audioBytesReceived;
        private long audioBytesSent;
        private long audioPacketsReceived;
        private long audioPacketsSent;

        private long videoBytesReceived;
        private long videoBytesSent;
        private long videoPacketsReceived;
        private long videoPacketsSent;

        /**
         * Requires an "audio" object: getJSONObject throws JSONException when it is missing or not
         * an object, which leaves all eight totals at 0. The "video" object is read only after the
         * audio counters, so a missing video object keeps the parsed audio totals and leaves the
         * video ones at 0.
         */
        public VldStatsStatistics(JSONObject statsStatistics) {
            try {
                JSONObject audio = statsStatistics.getJSONObject("audio");

                // Each counter is set only when its key is present; otherwise it stays 0.
                if (audio.has("bytesReceived")) {
                    this.audioBytesReceived = audio.getLong("bytesReceived");
                }

                if (audio.has("bytesSent")) {
                    this.audioBytesSent = audio.getLong("bytesSent");
                }

                if (audio.has("packetsReceived")) {
                    this.audioPacketsReceived = audio.getLong("packetsReceived");
                }

                if (audio.has("packetsSent")) {
                    this.audioPacketsSent = audio.getLong("packetsSent");
                }

                JSONObject video = statsStatistics.getJSONObject("video");

                if (video.has("bytesReceived")) {
                    this.videoBytesReceived = video.getLong("bytesReceived");
                }

                if (video.has("bytesSent")) {
                    this.videoBytesSent = video.getLong("bytesSent");
                }

                if (video.has("packetsReceived")) {
                    this.videoPacketsReceived = video.getLong("packetsReceived");
                }

                if (video.has("packetsSent")) {
                    this.videoPacketsSent = video.getLong("packetsSent");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "VldStatsStatistics{" +
                    "audioBytesReceived=" + audioBytesReceived +
                    ", audioBytesSent=" + audioBytesSent +
                    ", audioPacketsReceived=" + audioPacketsReceived +
                    ", audioPacketsSent=" + audioPacketsSent +
                    ", videoBytesReceived=" + videoBytesReceived +
                    ", videoBytesSent=" + videoBytesSent +
                    ", videoPacketsReceived=" + videoPacketsReceived +
                    ", videoPacketsSent=" + videoPacketsSent +
                    '}';
        }
    }


}

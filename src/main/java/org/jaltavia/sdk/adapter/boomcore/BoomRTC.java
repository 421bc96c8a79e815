/*
 * Adapts the ABRTC calls onto a VloudClient: it joins a room, publishes one local VloudStream fed
 * by camera or screen capture, subscribes each remote stream the client announces, and reports
 * mutes, previews, volume and statistics through the event handler. Client and stream callbacks,
 * and most public calls, are posted to workerHandler, so the stream map, mute flags and local
 * stream change on one thread; canvas creation goes through mainHandler first and then back to the
 * worker. The local stream is rebuilt rather than reconfigured: configuration setters only store
 * values that buildStreamConfig reads the next time publishVideo runs, and a mute change that
 * leaves both audio and video muted unpublishes and releases it. enterRoom must run before
 * preview, mute or view calls, since it creates the local stream wrapper; leaveRoom tears the
 * streams down and destroy shuts the client down. Audio sinks on every stream fill volumeStates,
 * and the local sink sends the combined volume report.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.dalsano.webrtc.Camera1Enumerator;
import org.dalsano.webrtc.CameraEnumerator;
import org.dalsano.webrtc.CameraVideoCapturer;
import org.dalsano.webrtc.Loggable;
import org.dalsano.webrtc.Logging;
import org.dalsano.webrtc.ScreenCapturerAndroid;
import org.dalsano.webrtc.VideoCapturer;
import org.dalsano.webrtc.VideoFrame;
import org.dalsano.webrtc.VideoSink;
import org.dalsano.webrtc.sdk.Utils;
import org.dalsano.webrtc.sdk.VloudClient;
import org.dalsano.webrtc.sdk.VloudClientObserver;
import org.dalsano.webrtc.sdk.VloudDevice;
import org.dalsano.webrtc.sdk.VloudStream;
import org.dalsano.webrtc.sdk.VloudStreamObserver;
import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.JoinConfig;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;
import org.dalsano.webrtc.sdk.util.CpuUtil;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.Constant;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;
import org.jaltavia.sdk.utils.AudioModeManger;
import org.jaltavia.sdk.utils.VolumeUtil;

public class BoomRTC extends ABRTC {
    /**
     * Start time of the pending join; 0 means no join is being timed. Being static, it is shared
     * by every instance. enterRoom sets it only while it is 0 and onJoined reads and clears it, so
     * a second enterRoom before onJoined keeps the first start time.
     */
    public static long joinTimestamp = 0L;

    /**
     * Guards remoteStreams in getStream and in the stream add and remove callbacks.
     */
    private final Object streamsLock = new Object();
    /**
     * Guards stats while reportStatistics copies and clears it.
     */
    private final Object statsLock = new Object();
    private VloudClient vloudClient;
    private CameraVideoCapturer cameraCapturer;
    private ScreenCapturerAndroid screenCapturer;
    private BRTCScreenCapture screenCapture;
    private BRTCCanvas localCanvas;
    /**
     * Set true right after vloudClient.join is called, before onJoined arrives, and false during
     * teardown.
     */
    private boolean joined = false;
    private String token;
    private boolean speakerphoneOn;
    /**
     * Set by muteAllRemoteAudio; while true, setRemoteAudioMuted mutes the stream whatever its
     * argument.
     */
    private boolean allRemoteAudioMuted = false;
    /**
     * Set by muteAllRemoteVideo; while true, setRemoteVideoMuted turns the video off whatever its
     * argument.
     */
    private boolean allRemoteVideoMuted = false;
    /**
     * setEventHandler must run before any call or callback that reports through it; destroy sets
     * it to null.
     */
    MainThreadProxyEventHandler eventHandler;

    /**
     * Created by enterRoom without a VloudStream; publishVideo fills it, releaseLocalStream
     * empties it, and leaveRoom drops the wrapper itself.
     */
    private BRTCBoomStream localStream;
    private String roomId;
    /**
     * Encoder settings are read only when buildStreamConfig runs, so a change applies to the next
     * stream publishVideo builds, not to one already published.
     */
    private BRTCSendVideoConfig videoConfig;
    /**
     * Used instead of videoConfig while screen capture is active; setVideoEncoderParam sets both,
     * startScreenCapture only this one.
     */
    private BRTCSendVideoConfig screenVideoConfig;
    private BRTCSendAudioConfig audioConfig;
    /**
     * When non-null, the next stream built gets a second video layer with these settings.
     */
    private BRTCSendVideoConfig smallVideoConfig;
    /**
     * Package-visible so RemoteAudioSink can check it; every audio sink returns at once while it
     * is false.
     */
    boolean volumeReportEnabled = false;
    private String reportSessionId;
    /**
     * Value from enableAudioVolumeEvaluation, at least 100 while reporting is enabled; the local
     * sink divides it by 10 into VolumeState.interval.
     */
    private int volumeReportInterval;
    private Constant.BRTCVideoStreamType preferredStreamType;
    /**
     * Clear maps to MAINTAIN_RESOLUTION in buildStreamConfig, and any other preference to
     * MAINTAIN_FRAMERATE.
     */
    private Constant.BRTCNetworkQosParam.BRTCVideoQosPreference qosPreference = Constant.BRTCNetworkQosParam.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;

    /**
     * Read on every log line by the Loggable installed in initSdk, so setLogLevel takes effect
     * without reinstalling it.
     */
    private Constant.BRTCLogLevel logLevel = Constant.BRTCLogLevel.BRTCLogLevelNone;

    private AudioModeManger audioModeManager;
    /**
     * Sink that calls its callback once, with the rotated size of the first frame it sees. Every
     * bind creates a new listener, so the first-frame event fires again after each rebind.
     */
    static class FirstRenderListener implements VideoSink {
        FirstRenderListener(RenderCallback callback) {
            this.callback = callback;
            this.rendered = false;
        }

        @Override
        public void onFrame(VideoFrame frame) {
            if (!rendered) {
                callback.onFirstFrame(frame.getRotatedWidth(), frame.getRotatedHeight());
            }
            rendered = true;
        }
        private RenderCallback callback;
        private boolean rendered;
    }
    interface RenderCallback{
        void onFirstFrame(int width, int height);
    }
    /**
     * Scheduled slot of the next statistics report; 0 until the first reportStatistics, then
     * advanced by exactly 2000 on each run.
     */
    private long nextStatsTime = 0;

    /**
     * Self-rescheduling: reportStatistics removes any pending copy of this task and posts it
     * again.
     */
    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            reportStatistics();
        }
    };

    /**
     * Last video mute each user asked for through setRemoteVideoMuted, keyed by user id, true
     * meaning muted; it holds the requested value, not the one forced by allRemoteVideoMuted.
     */
    private Map<Integer, Boolean> remoteVideoSubscribed = new HashMap<>();
    /**
     * Last audio mute requested per user; muteAllRemoteAudio only fills users that have no entry
     * yet.
     */
    private Map<Integer, Boolean> remoteAudioSubscribed = new HashMap<>();
    /**
     * Flags last sent in a subscribe or unsubscribe report per user; a request equal to the stored
     * flag sends no new report.
     */
    private Map<Integer, Boolean> lastReportedVideoSub = new HashMap<>();
    private Map<Integer, Boolean> lastReportedAudioSub = new HashMap<>();

    /**
     * Thread whose handler receives the screen capture messages and passes the stream rebuild on
     * to workerHandler.
     */
    private HandlerThread screenSetupThread;
    private Handler screenSetupHandler;

    /**
     * Used to fill the publish report arguments; both flags start muted and are updated after each
     * report is sent.
     */
    private boolean localVideoMuted = true;
    private boolean localAudioMuted = true;

    /**
     * Every client callback is reposted to workerHandler, so all stream bookkeeping runs on the
     * worker.
     */
    private VloudClientObserver clientObserver = new VloudClientObserver() {
        @Override
        public void onJoined(final String roomId) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Timed from the enterRoom that set joinTimestamp, which is cleared for the
                    // next join.
                    int elapsed = (int) (System.currentTimeMillis() - joinTimestamp);
                    joinTimestamp = 0;
                    eventHandler.onJoinedRoom(roomId, elapsed, new BRTCRoomInfo());
                }
            });
        }

        @Override
        public void onUserJoined(final String userId) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onUserJoined(userId, 0);
                }
            });
        }

        @Override
        public void onUserLeft(final String userId) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onUserLeave(userId, 0, Constant.BRTCUserOfflineReason.BRtcUserOfflineReasonQuit);
                }
            });
        }

        /**
         * Every remote stream is subscribed, and its audio feeds the volume report.
         */
        @Override
        public void onStreamAdded(final VloudStream stream) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The wrapper is keyed by toUserId of the stream id, the same key getStream
                    // and onStreamRemoved use.
                    BRTCBoomStream boomStream = new BRTCBoomStream(stream.getStreamId());
                    // Each remote stream gets its own sink, so its volume lands in volumeStates
                    // under its stream id.
                    RemoteAudioSink sink = new RemoteAudioSink();
                    sink.stream = stream;
                    sink.rtc = BoomRTC.this;
                    stream.setObserver(streamObserver);
                    stream.addAudioSink(sink);
                    boomStream.setVloudStream(stream);
                    synchronized (streamsLock) {
                        // The stream enters the map before subscribe, because trackAdded ignores
                        // any stream it cannot find there.
                        remoteStreams.put(toUserId(stream.getStreamId()), boomStream);
                    }
                    vloudClient.addStream(stream);
                    stream.subscribe();
                }
            });
        }

        @Override
        public void onStreamRemoved(final VloudStream stream) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    int userId = toUserId(stream.getStreamId());
                    BRTCBoomStream boomStream;
                    synchronized (streamsLock) {
                        boomStream = remoteStreams.remove(userId);
                    }
                    // A stream not in the map, because it was already removed or cleared by
                    // enterRoom, is ignored and no availability events are sent.
                    if (boomStream == null) {
                        return;
                    }
                    // Cleanup runs the add path in reverse: unbind, unsubscribe, remove from the
                    // client, release; both availability flags are then reported false even if no
                    // track was ever reported available.
                    boomStream.bindCanvas(null, null);
                    stream.unsubscribe();
                    vloudClient.removeStream(stream);
                    stream.release();
                    eventHandler.onUserVideoAvailable(userId, false);
                    eventHandler.onUserAudioAvailable(userId, false);
                }
            });
        }
    };

    /**
     * Track callbacks come on the worker, from the publish or subscribe that added the track. A
     * stream with a track counts as available; remote tracks are reported to the app.
     */
    private VloudStreamObserver streamObserver = new VloudStreamObserver() {
        @Override
        public void onVideoTrackAdded(VloudStream stream) {
            trackAdded(stream, true);
        }

        @Override
        public void onAudioTrackAdded(VloudStream stream) {
            trackAdded(stream, false);
        }
    };

    /**
     * The identity check drops callbacks from a stream that has since been replaced or removed, so
     * late callbacks from a released local stream change nothing.
     */
    private void trackAdded(VloudStream stream, boolean video) {
        int userId = toUserId(stream.getStreamId());
        BRTCBoomStream boomStream = getStream(userId);
        if (boomStream == null || boomStream.getVloudStream() != stream) {
            return;
        }
        boomStream.setVideoAvailable(true);
        // Null arguments leave a field untouched, so a video track sets only hasVideo and an audio
        // track only hasAudio.
        updateStreamState(boomStream, video ? Boolean.TRUE : null, video ? null : Boolean.TRUE, null, null);
        // The local user's own tracks update state but raise no availability events.
        if (userId != localUser.getUserId()) {
            if (video) {
                eventHandler.onUserVideoAvailable(userId, true);
            } else {
                eventHandler.onUserAudioAvailable(userId, true);
            }
        }
    }
    /**
     * Remote stream wrappers keyed by user id; enterRoom clears it, leaveRoom leaves the released
     * entries in it, destroy sets it to null.
     */
    private Map<Integer, BRTCBoomStream> remoteStreams = new HashMap<>();
    /**
     * Latest volume state per id, written by the local sink and every RemoteAudioSink and read
     * when the local sink reports.
     */
    Map<Integer, VolumeUtil.VolumeState> volumeStates = new HashMap<>();

    /**
     * Accumulated statistics; reportStatistics copies and clears its lists every 2000 ms.
     */
    private BRTCStatistics stats = new BRTCStatistics();
    private Timer cpuTimer;
    /**
     * The private constructor plus this factory make sure initSdk runs once on every new instance
     * before it is returned.
     */
    public static BoomRTC create(BRTCInternalConfig config) {
        BoomRTC rtc = new BoomRTC(config);
        rtc.initSdk();
        return rtc;
    }

    private BoomRTC(BRTCInternalConfig config) {
        super(config, "BBRTC");
        stats.localStatistics = new ArrayList<>();
        stats.remoteStatistics = new ArrayList<>();
        // The CPU sampler starts only on API 26 and above, sampling every 2000 ms from the start;
        // destroy cancels it under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == cpuTimer) {
                cpuTimer = new Timer();
            }
            cpuTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CpuUtil.collectTopCpuRates();
                }
            }, 0, 2000);
        }
    }

    /**
     * Two passes give front cameras priority: the first front camera whose capturer can be created
     * wins, else the first such back camera. Returns null when no device yields a capturer, which
     * getVideoCapturer reports as error -1.
     */
    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    /**
     * Describes the stream publishVideo will create from the settings stored at call time. Audio
     * and video presence follow isAudioAllowed and isVideoAllowed, not the mute flags. Layers are
     * added main first and small second, so with the defaults and a small config the stream has
     * two layers: 640x360 at 400 plus the small size.
     */
    private VloudStreamConfig buildStreamConfig(int streamId, BRTCSendAudioConfig aConfig, BRTCSendVideoConfig videoConfig, BRTCSendVideoConfig smallVideoConfig) {
        VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();
        builder.setStreamId(toStreamId(streamId))
                .setHasAudio(isAudioAllowed())
                .setHasVideo(isVideoAllowed())
                .setDegradationPreference(qosPreference == Constant.BRTCNetworkQosParam.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear ?
                        VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION :
                        VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);
        // These three audio processing switches are on for every stream built here.
        Map<String, Boolean> extras = new HashMap<>();
        extras.put("highpass_filter", true);
        extras.put("noise_suppression", true);
        extras.put("echo_cancellation", true);
        builder.setExtras(extras);
        builder.setAudioNack(true).setAudioProcessing(true);

        if (null != videoConfig) {
            Log.v("BRTC", "create video config:" +videoConfig.toString());
        }
        if (null != smallVideoConfig) {
            Log.v("BRTC", "with small video config: " + smallVideoConfig.toString());
        }
        // Without an audio config the stream uses OPUS with bandwidth 32.
        if (null == aConfig) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name()).setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(aConfig.bitrate).setAudioCodec(aConfig.codec.name());
        }
        // Without a video config: H264, 15 fps and a single 640x360 layer at 400.
        if (null == videoConfig) {
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            builder.addVideoInfo(videoConfig.resolution.width, videoConfig.resolution.height, videoConfig.bitrate);
            builder.setVideoCodec(videoConfig.videoCodec.name()).setFps(videoConfig.fps);
        }

        if (smallVideoConfig != null) {
            builder.addVideoInfo(smallVideoConfig.resolution.width, smallVideoConfig.resolution.height, smallVideoConfig.bitrate);
        }
        return builder.build();
    }

    /**
     * Builds and attaches a local VloudStream only when none exists and a capturer is given;
     * otherwise it does nothing, so callers check getVloudStream afterwards. It neither adds nor
     * publishes the stream; callers do that. The config uses screenVideoConfig while screen
     * capture runs, else videoConfig.
     */
    private void publishVideo(VideoCapturer capturer) {
        if (localStream.getVloudStream() == null && capturer != null) {
            VloudStreamConfig config = buildStreamConfig(localUser.getUserId(), audioConfig,
                    screenCapture.isCapturing()? screenVideoConfig : videoConfig,
                    smallVideoConfig);
            VloudStream stream = VloudStream.create(config);
            stream.setObserver(streamObserver);
            stream.setVideoCapturer(capturer);
            localStream.setVloudStream(stream);
            // The local volume state restarts with each new stream.
            volumeStates.put(localUser.getUserId(), new VolumeUtil.VolumeState());
            Log.d("Debug", "VideoActivity.addSink(): ");
            stream.addAudioSink(new AudioSink() {
                @Override
                public void onAudioData(ByteBuffer buffer, int numFrames, int bitsPerSample, int channel, int sampleRate) {
                    // The local sink also drives the report: each call updates the local entry
                    // and, when its countdown reaches 0, sends one list of every entry in
                    // volumeStates, remote ones included, with the highest volume. With an
                    // interval of 300, VolumeState.interval becomes 30.
                    if (!volumeReportEnabled) {
                        return;
                    }
                    // The buffer is read from its start, as little-endian 16-bit samples.
                    buffer.rewind();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    VolumeUtil.VolumeState state = VolumeUtil.computeVolume(buffer.asShortBuffer(),
                            1, volumeStates.get(localUser.getUserId()));
                    state.interval = volumeReportInterval / 10;
                    if (state.countdown == 0) {
                        int maxVolume = 0;
                        ArrayList<BRTCVolumeInfo> volumeInfoList = new ArrayList<>();
                        for (Map.Entry<Integer, VolumeUtil.VolumeState> entry: volumeStates.entrySet()) {
                            if (maxVolume < entry.getValue().volume) {
                                maxVolume = entry.getValue().volume;
                            }
                            volumeInfoList.add(new BRTCVolumeInfo("" + entry.getKey(), entry.getValue().volume));
                        }
                        eventHandler.onUserVoiceVolume(volumeInfoList, maxVolume);
                    }
                    volumeStates.put(localUser.getUserId(), state);
                }
            });
        }
    }
    /**
     * Screen capture takes priority over the camera. The camera capturer is created once and
     * reused until stopLocalPreview clears it; when none can be created, error -1 is reported and
     * null returned, which makes publishVideo do nothing.
     */
    private VideoCapturer getVideoCapturer() {
        VideoCapturer videoCapturer = null;
        if (screenCapture.isCapturing()) {
            videoCapturer = screenCapturer;
        } else {
            if (cameraCapturer == null) {
                cameraCapturer = createCameraCapturer(new Camera1Enumerator());
                videoCapturer = cameraCapturer;
                if (videoCapturer == null) {
                    eventHandler.onError(-1);
                    return null;
                }
            } else {
                videoCapturer = cameraCapturer;
            }
        }
        return videoCapturer;
    }

    /**
     * The local user id maps to localStream without taking the lock; any other id is looked up in
     * remoteStreams, and an unknown id gives null.
     */
    final BRTCBoomStream getStream(int streamId) {
        if (streamId == localUser.getUserId()) {
            return localStream;
        }
        synchronized (streamsLock) {
            return remoteStreams.get(streamId);
        }
    }

    /**
     * Installs the log filter, sets client-wide quality options, initializes and creates the
     * client, then prepares screen capture; create calls it once.
     */
    private void initSdk() {
        VloudClient.setLoggable(new Loggable() {
            @Override
            public void onLogMessage(String msg, Logging.Severity severity, String tag) {
                // Each severity prints only when logLevel's value is within its limit: verbose at
                // 0, info at 2 or below, warning at 3 or below, error at 5 or below. With a value
                // of 3, warnings and errors print and info and verbose are dropped; other
                // severities never print.
                switch (severity) {
                    case LS_VERBOSE:
                        if (logLevel.getValue() == 0) {
                            Log.v(tag, "BRTC:  " + msg);
                        }
                        break;
                    case LS_INFO:
                        if (logLevel.getValue() <= 2) {
                            Log.i(tag, "BRTC:  " + msg);
                        }
                        break;
                    case LS_WARNING:
                        if (logLevel.getValue() <= 3) {
                            Log.w(tag, "BRTC:  " + msg);
                        }
                        break;
                    case LS_ERROR:
                        if (logLevel.getValue() <= 5) {
                            Log.e(tag, "BRTC: " + msg);
                        }
                        break;
                }
            }
        }, Logging.Severity.LS_VERBOSE);
        VloudClient.setLowQualityThreshold(10.0f);
        VloudClient.setVideoLowQualityType(VloudClient.VideoLowQualityType.BALANCED);
        VloudClient.initialize(context);
        this.vloudClient = VloudClient.create(clientConfig, clientObserver);
        vloudClient.setDevice(new VloudDevice(context));
        vloudClient.enableStatsReport(true, 2000, 1);
        remoteStreams = new HashMap<>();
        audioModeManager = new AudioModeManger(this.context);

        initScreenCapture();
    }

    /**
     * The capture helper and its handler thread are created only on the first call; the handler is
     * set on the helper on every call.
     */
    private void initScreenCapture() {
        if (screenCapture == null) {
            screenCapture = new BRTCScreenCapture(context);
            screenSetupThread = new HandlerThread("screen_setup_thread", 5);
            screenSetupThread.start();
            screenSetupHandler = new Handler(screenSetupThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Messages 2 and 4 carry the capture result, arg1 as result code, arg2 as
                    // request code and obj as the Intent; message 3 goes to handleError and other
                    // codes are ignored.
                    switch (msg.what) {
                        case 2:
                        case 4:
                            final int resultCode = msg.arg1;
                            final int requestCode = msg.arg2;
                            final Intent resultIntent = (Intent) msg.obj;
                            workerHandler.post(new Runnable() {
                                @Override
                                public void run() {
                            // If capture is no longer running when this executes, screenCapturer
                            // becomes null and getVideoCapturer falls back to the camera.
                            if (screenCapture.isCapturing()) {
                                screenCapturer = screenCapture.createCapturer(resultCode, requestCode, resultIntent);
                            } else {
                                screenCapturer = null;
                            }
                            Log.d("c" ,"isScreen: " + screenCapture.isCapturing());
                            // The order is unpublish, remove, release, then create, add and
                            // publish. publishVideo builds nothing while the old stream exists.
                            // This runs on the worker and needs an existing local
                            // VloudStream.
                            if (localStream == null) {
                                return;
                            }
                            localStream.getVloudStream().unpublish();
                            vloudClient.removeStream(localStream.getVloudStream());
                            releaseLocalStream();
                            publishVideo(getVideoCapturer());
                            vloudClient.addStream(localStream.getVloudStream());
                            localStream.getVloudStream().publish();
                                }
                            });
                            break;
                        case 3:
                            screenCapture.handleError();
                            break;
                    }

                }
            };
        }
        screenCapture.setHandler(screenSetupHandler);
    }

    /**
     * Teardown runs on the worker. The local stream is unpublished, removed, released and dropped.
     * Remote streams are paused, unsubscribed, removed from the client and released, but stay in
     * the map until the next enterRoom.
     */
    private void handleUserOffline(Constant.BRTCUserOfflineReason reason) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (localStream != null) {
                    localStream.bindCanvas(null, null);
                    VloudStream stream = localStream.getVloudStream();
                    // Failures are caught per stream, so teardown still reaches the remote streams
                    // and the leave call.
                    if (stream != null) {
                        try {
                            stream.unpublish();
                            vloudClient.removeStream(stream);
                            stream.release();
                        } catch (IllegalStateException it) {
                            it.printStackTrace();
                        }
                    }
                    localStream = null;
                }
                // Covers the map after destroy set it to null.
                if (remoteStreams != null) {
                    for (Map.Entry<Integer, BRTCBoomStream> entry : remoteStreams.entrySet()) {
                        VloudStream stream = entry.getValue().getVloudStream();
                        entry.getValue().bindCanvas(null, null);
                        if (stream != null) {
                            try {
                                stream.pause();
                                stream.unsubscribe();
                                vloudClient.removeStream(stream);
                                stream.release();
                                // Clearing the reference keeps the released stream out of later
                                // calls that read getVloudStream.
                                entry.getValue().setVloudStream(null);
                            } catch (IllegalStateException it) {
                                it.printStackTrace();
                            }
                        }
                    }
                }
                joined = false;
                // Quit, and any reason not listed below, is reported as none.
                String reason1 = "none";
                switch (reason) {
                    case BRtcUserOfflineReasonEvicted:
                        reason1 = "evicted";
                        break;
                    case BRtcUserOfflineReasonRejoined:
                        reason1 = "rejoined";
                        break;
                    case BRtcUserOfflineReasonTokenExpire:
                        reason1 = "token_expire";
                        break;
                    case BRtcUserOfflineReasonRoomClose:
                        reason1 = "room_close";
                        break;
                }
                // The leave event is sent before vloudClient.leave; onLeaveRoom then passes on the
                // original reason.
                reportEvent("leaveRoom", buildLeaveArgs(reason1), System.currentTimeMillis(), System.currentTimeMillis(), 1);
                vloudClient.leave();
                eventHandler.onLeaveRoom(reason);
            }
        });
    }

    /**
     * The stream counts as active while either audio or video is unmuted, and only a change of
     * that state touches the VloudStream: active to inactive pauses, unpublishes, removes and
     * releases it; inactive to active builds and publishes a new one. With video muted, muting
     * audio tears the stream down; unmuting audio later publishes a fresh stream built from the
     * current configs.
     */
    private void updateLocalMute(BRTCStream streamInfo, boolean isAudio, boolean mute) {
        if (isAudio) {
            streamInfo.setAudioMuted(mute);
        } else {
            streamInfo.setVideoMuted(mute);
        }
        boolean previousStreamState = streamInfo.isActive();
        streamInfo.setActive(streamInfo.isAudioMuted() && streamInfo.isVideoMuted() ? false : true);
        if (previousStreamState != streamInfo.isActive()){
            try {
                if (previousStreamState) {
                    localStream.getVloudStream().pause();
                    localStream.getVloudStream().unpublish();
                    vloudClient.removeStream(localStream.getVloudStream());
                    releaseLocalStream();
                    localStream.setVideoAvailable(false);
                } else {
                    publishVideo(getVideoCapturer());
                    // publishVideo built nothing, for example with no camera capturer, so the
                    // stream is marked inactive again and the next unmute tries once more.
                    if (localStream.getVloudStream() == null) {
                        streamInfo.setActive(false);
                        return;
                    }
                    vloudClient.addStream(localStream.getVloudStream());
                    localStream.getVloudStream().publish();
                    localStream.getVloudStream().resume();
                }
            } catch (IllegalStateException it) {
                it.printStackTrace();
            }
        }
    }

    /**
     * The mute state is recorded first, so it is kept even when there is no VloudStream or the
     * track call fails.
     */
    private void muteRemoteAudio(BRTCBoomStream boomStream, boolean mute) {
        updateStreamState(boomStream, null, null, null, mute);
        VloudStream stream = boomStream.getVloudStream();
        if (stream != null) {
            try {
                stream.setAudioEnabled(!mute);
            } catch (IllegalStateException it) {
                it.printStackTrace();
            }
        }
    }

    /**
     * Same order as muteRemoteAudio, for the video track.
     */
    private void muteRemoteVideo(BRTCBoomStream boomStream, boolean mute) {
        updateStreamState(boomStream, null, null, mute, null);
        VloudStream stream = boomStream.getVloudStream();
        if (stream != null) {
            try {
                stream.setVideoEnabled(!mute);
            } catch (IllegalStateException it) {
                it.printStackTrace();
            }
        }
    }

    /**
     * Keeps the wrapper but clears its VloudStream, which lets the next publishVideo build a new
     * stream; localStream must not be null.
     */
    private void releaseLocalStream() {
        if (localStream.getVloudStream() != null) {
            try {
                localStream.getVloudStream().release();
            } catch (IllegalStateException it) {
                it.printStackTrace();
            }
            localStream.setVloudStream(null);
        }
    }

    /**
     * Turns an adapter canvas into a drawable one: creates a BRTCBoomCanvas, attaches it to the
     * canvas layout and stores it as the real canvas. Callers run it from mainHandler before
     * posting the stream bind to the worker; a null canvas is ignored and any type other than
     * BRTCAdaptCanvas fails the cast.
     */
    final void bindCanvas(BRTCCanvas canvas) {
        if (null == canvas) {
            return;
        }
        BRTCAdaptCanvas adaptCanvas = (BRTCAdaptCanvas) canvas;
        BRTCBoomCanvas sdkCanvas = (BRTCBoomCanvas) createCanvas(adaptCanvas.getContext());
        sdkCanvas.attachToLayout(adaptCanvas.getLayout());
        adaptCanvas.setRealCanvas(sdkCanvas);
    }

    /**
     * Every report carries the current roomId and reportSessionId; callers pass the same time as
     * start and end and 1 as result.
     */
    private void reportEvent(String action, String args, long startTime, long endTime, int result) {
        vloudClient.sendReport(buildReport(action, args, roomId, reportSessionId, startTime, endTime, result));
    }

    /**
     * Removing pending copies first keeps a single chain running even when enterRoom calls this
     * while a task is already queued.
     */
    private void reportStatistics() {
        workerHandler.removeCallbacks(statsTask);

        // The copy is taken under statsLock and the lists then cleared, so each report holds only
        // entries gathered since the previous one; the copy goes to the main thread.
        final BRTCStatistics s = new BRTCStatistics();
        synchronized (statsLock) {
            s.appCpu = CpuUtil.getCpuRate();
            s.systemCpu = stats.systemCpu;
            s.rtt = stats.rtt;
            s.upLoss = stats.upLoss;
            s.downLoss = stats.downLoss;
            s.jitter = stats.jitter;
            s.localStatistics = new ArrayList<>();
            s.remoteStatistics = new ArrayList<>();

            s.localStatistics.addAll(stats.localStatistics);
            s.remoteStatistics.addAll(stats.remoteStatistics);
            stats.remoteStatistics.clear();
            stats.localStatistics.clear();
        }
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != eventHandler) {
                        eventHandler.onStatistics(s);
                    }
                }
            });
        }

        if (null != workerHandler) {
            // Runs follow a fixed 2000 ms grid rather than now plus 2000, so a late run does not
            // push later ones back. First run at 10000: slot 10000, delay 2000, slot becomes
            // 12000. A run at 12050 gives delay 14000 - 12050 = 1950 and slot 14000; a run past
            // its slot posts with delay 0.
            if (nextStatsTime == 0) {
                nextStatsTime = System.currentTimeMillis();
            }
            long delay = nextStatsTime + 2000 - System.currentTimeMillis();
            workerHandler.postDelayed(statsTask, delay > 0 ? delay : 0);
            nextStatsTime += 2000;
        }
    }
    @Override
    public void leaveRoom() {
        // Leaving always uses the quit reason; the teardown itself runs later on the worker.
        handleUserOffline(Constant.BRTCUserOfflineReason.BRtcUserOfflineReasonQuit);
    }

    @Override
    public void setEventHandler(IBRTCEventHandler handler) {
        // The app handler is wrapped with mainHandler, and the same wrapper goes to the screen
        // capture helper so its events use it too.
        this.eventHandler = new MainThreadProxyEventHandler(mainHandler, handler);
        if(screenCapture!= null) {
            screenCapture.setEventHandler(this.eventHandler);
        }
    }

    @Override
    public void updateToken(@NonNull String token1) {
        this.token = token1;
        // The token is stored and renewed on the client at once, on the calling thread.
        vloudClient.renewToken(token1);
    }

    @Override
    public void setLocalVideoFullscreen(boolean fullscreen) {
        if (localStream != null) {
            VloudStream stream = localStream.getVloudStream();
            if (stream != null) {
                stream.setFullscreen(fullscreen);
            }
        }
    }

    @Override
    public void setAudioVolume(int volume) {
        audioModeManager.setVolume(volume);
    }

    @Override
    public void setSystemVolumeType(Constant.BRTCSystemVolumeType systemVolumeType) {
        // Auto and VOIP share communication mode and audio stream type 1; media uses normal mode
        // and type 2.
        switch (systemVolumeType) {
            case BRTCSystemVolumeTypeAuto:
            case BRTCSystemVolumeTypeVOIP:
                audioModeManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                vloudClient.setAudioStreamType(1);
                break;
            case BRTCSystemVolumeTypeMedia:
                audioModeManager.setMode(AudioManager.MODE_NORMAL);
                vloudClient.setAudioStreamType(2);
                break;
        }
    }

    @Override
    public void setAudioRoute(Constant.BRTCAudioRouteMode mode) {
        // Any other mode keeps the last choice, which starts false, and applies it again.
        switch (mode) {
            case BRTCAudioModeSpeakerphone:
                speakerphoneOn = true;
                break;
            case BRTCAudioModeEarpiece:
                speakerphoneOn = false;
                break;
        }
        audioModeManager.setSpeakerphoneOn(speakerphoneOn);
    }

    @Override
    public void setVideoEncoderParam(BRTCSendVideoConfig config) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both camera and screen configs are replaced, and a later startScreenCapture with
                // its own config overrides the screen one; neither affects a stream already
                // published.
                videoConfig = config;
                screenVideoConfig = config;
                reportEvent("setVideoProfile", buildVideoProfileArgs(config.resolution.width, config.resolution.height), System.currentTimeMillis(), System.currentTimeMillis(), 1);
            }
        });
    }

    @Override
    public void setAudioEncoderParam(BRTCSendAudioConfig bConfig) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Applies from the next stream built, and is also read for the publish report
                // arguments.
                audioConfig = bConfig;
            }
        });
    }

    @Override
    public void setLocalVideoMirror(boolean isMirror){
        // Only the canvas given to startLocalPreview is mirrored; before that call nothing
        // happens.
        if (null != localCanvas) {
            localCanvas.setMirrorMode(isMirror ? Constant.BRTCVideoMirrorMode.BRTCVideoMirrorModeEnabled
                    : Constant.BRTCVideoMirrorMode.BRTCVideoMirrorModeDisabled);
        }
    }

    @Override
    public void setLocalRenderMode(final Constant.BRTCVideoRenderMode mode) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker and needs the localStream wrapper that enterRoom creates.
                localStream.setRenderMode(mode);
            }
        });
    }

    @Override
    public void switchCamera() {
        if (cameraCapturer != null) {
            // Does nothing while no camera capturer exists, as before preview or after
            // stopLocalPreview.
            cameraCapturer.switchCamera(null);
        }
    }

    @Override
    public void setCameraFrameRate(int frameRate) {
        if (cameraCapturer != null) {
            cameraCapturer.b(frameRate);
        }
    }

    @Override
    public void setPriorRemoteVideoStreamType(int mode) {
        // 1 selects the sub stream type; any other value selects the big one.
        preferredStreamType = mode == 1 ? Constant.BRTCVideoStreamType.BRTCVideoStreamTypeSub : Constant.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
    }

    @Override
    public void setLogLevel(Constant.BRTCLogLevel level) {
        this.logLevel = level;
    }

    @Override
    public void setNetworkQosParam(Constant.BRTCNetworkQosParam preference) {
        // Only the video preference is kept, and it applies from the next stream built.
        this.qosPreference = preference.videoQosPreference;
    }

    @Override
    public void stopLocalPreview() {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    VloudStream stream = localStream != null ? localStream.getVloudStream() : null;
                    if (stream != null) {
                        stream.stopPreview();
                    }
                } catch (IllegalStateException it) {
                    it.printStackTrace();
                }
                if (localStream != null) {
                    localStream.bindCanvas(null, null);
                }
                // Dropping the capturer makes the next getVideoCapturer create a new one; the
                // local VloudStream itself is not released here.
                if (cameraCapturer != null) {
                    try {
                        cameraCapturer.stopCapture();
                        cameraCapturer = null;
                    } catch (Exception ignored) {

                    }
                }
                String streamId = String.valueOf(localUser.getUserId());
                reportEvent("videoDisable", buildVideoDisableArgs(streamId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
            }
        });

    }
    /**
     * Always a BRTCBoomCanvas, which bindCanvas relies on for its cast.
     */
    public BRTCCanvas createCanvas(Context ctx) {
        return new BRTCBoomCanvas(ctx);
    }

    @Override
    public void stopRemoteView(final int userId) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(userId);
                if (null == boomStream) {
                    return;
                }
                // Only the canvas is unbound; the subscription and stream stay.
                boomStream.bindCanvas(null, null);
            }
        });

    }

    @Override
    public void startRemoteView(final int userId, final BRTCCanvas canvas, final Constant.BRTCVideoStreamType streamType) {
        // Binding is skipped when there is no VloudStream. Layers are chosen only for streams with
        // more than one: big selects index 1 and any other type index 0, while a single-layer
        // stream keeps its layer and stream type. A failure while choosing the layer still lets
        // the bind go ahead.
        final Runnable bind = new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(userId);
                if (null == boomStream) {
                    return;
                }
                try {
                    VloudStream stream = boomStream.getVloudStream();
                    if (null == stream) {
                        return;
                    }
                    int count = stream.getVideoInfo().getLayerCount();
                    if (count > 1) {
                        boomStream.setStreamType(streamType);
                        stream.selectVideoLayer(streamType == Constant.BRTCVideoStreamType.BRTCVideoStreamTypeBig ? 1: 0);
                    }
                } catch (IllegalStateException it) {
                    it.printStackTrace();
                }
                boomStream.bindCanvas(((BRTCAdaptCanvas) canvas).getRealCanvas(),
                        new FirstRenderListener(new RenderCallback() {
                            @Override
                            public void onFirstFrame(int width, int height) {
                                eventHandler.onFirstVideoFrameRendered(userId, width, height);
                            }
                        }));
            }
        };
        // The real canvas is created on the main thread only when missing, so an existing one is
        // reused; the bind is then posted to the worker.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canvas instanceof BRTCAdaptCanvas && ((BRTCAdaptCanvas) canvas).getRealCanvas() == null) {
                    bindCanvas(canvas);
                }
                workerHandler.post(bind);
            }
        });
    }

    @Override
    public void updateRemoteView(final int userId, final BRTCCanvas canvas) {
        // Unlike startRemoteView, a non-adapter canvas is rejected at once with -1, a new real
        // canvas is always created and the layer choice is left as it is.
        if (! (canvas instanceof BRTCAdaptCanvas)) {
            eventHandler.onError(-1);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bindCanvas(canvas);
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BRTCBoomStream boomStream = getStream(userId);
                        if (null == boomStream) {
                            return;
                        }
                        boomStream.bindCanvas(((BRTCAdaptCanvas) canvas).getRealCanvas(),
                                new FirstRenderListener(new RenderCallback() {
                                    @Override
                                    public void onFirstFrame(int width, int height) {
                                        eventHandler.onFirstVideoFrameRendered(userId, width, height);
                                    }
                                }));
                    }
                });
            }
        });
    }

    @Override
    public void setRemoteVideoStreamType(final int streamId, Constant.BRTCVideoStreamType streamType) {
        // Same layer rule as startRemoteView without touching the canvas; a request for a
        // single-layer stream is dropped, not saved for later.
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(streamId);
                if (null == boomStream) {
                    return;
                }
                try {
                    VloudStream stream = boomStream.getVloudStream();
                    if (null == stream) {
                        return;
                    }
                    int count = stream.getVideoInfo().getLayerCount();
                    if (count > 1) {
                        boomStream.setStreamType(streamType);
                        stream.selectVideoLayer(streamType == Constant.BRTCVideoStreamType.BRTCVideoStreamTypeBig ? 1: 0);
                    }
                } catch (IllegalStateException it) {
                    it.printStackTrace();
                }
            }
        });

    }

    @Override
    public void setRemoteRenderMode(final int userId, final Constant.BRTCVideoRenderMode mode) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(userId);
                if (null == boomStream) {
                    return;
                }
                boomStream.setRenderMode(mode);
            }
        });
    }

    @Override
    public void destroy() {
        // Client shutdown is posted behind any queued worker tasks, while the pending statistics
        // task is removed at once; the CPU timer is cancelled under the same API check that
        // started it.
        if (workerThread != null) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vloudClient != null) {
                        VloudClient.destroy(vloudClient);
                        vloudClient = null;
                    }
                    VloudClient.shutdown();
                    remoteStreams.clear();
                    remoteStreams = null;
                    eventHandler = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        cpuTimer.cancel();
                        cpuTimer.purge();
                        cpuTimer = null;
                    }
                }
            });
            workerHandler.removeCallbacks(statsTask);
        }
        if (screenSetupThread != null) {
            // quitSafely lets messages already due on the screen setup thread run before its
            // looper stops.
            screenSetupThread.quitSafely();
        }
        super.destroy();
    }

    @Override
    public void enableAudioVolumeEvaluation(int duration) {
        // Zero or negative turns reporting off; 1 to 99 is raised to 100; 100 and above is used as
        // given. For example 50 becomes 100, 300 stays 300, and -1 disables reporting.
        if (duration < 100) {
            if (duration <= 0 || duration >= 100) {
                this.volumeReportEnabled = false;
                return;
            }
            duration = 100;
        }

        this.volumeReportInterval = duration;
        this.volumeReportEnabled = true;
    }

    @Override
    public void setRemoteVideoMuted(final int userId, final boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(userId);
                if (null == boomStream) {
                    return;
                }
                // allRemoteVideoMuted forces the video off, but the requested value is what gets
                // stored and compared. With the global mute on and mute false, video stays off, an
                // unsubscribe is reported, and false is recorded as last reported.
                boolean localMute = mute;
                if (allRemoteVideoMuted) {
                    localMute = true;
                }
                muteRemoteVideo(boomStream, localMute);
                boolean audioMuted = false;
                // The last requested audio mute for this user, false when never set, fills the
                // audio part of the subscribe arguments.
                if (remoteAudioSubscribed.containsKey(userId)) {
                    audioMuted = remoteAudioSubscribed.get(userId);
                }
                remoteVideoSubscribed.put(userId, mute);

                // Booleans boxed from boolean are the shared TRUE and FALSE instances, so ==
                // compares values here; repeating the last reported flag ends the call without a
                // report.
                if (lastReportedVideoSub.containsKey(userId) && remoteVideoSubscribed.containsKey(userId)
                        && lastReportedVideoSub.get(userId) == remoteVideoSubscribed.get(userId)) {
                    return;
                }

                String args1 = buildSubscribeArgs(!audioMuted, !mute, String.valueOf(userId));
                String args2 = buildUnsubscribeArgs(String.valueOf(userId));
                reportEvent(localMute ? "unsubscribe" : "subscribe", localMute ? args2 : args1,
                        System.currentTimeMillis(), System.currentTimeMillis(), 1);
                lastReportedVideoSub.put(userId, mute);
            }
        });
    }

    @Override
    public void enterRoom(BRTCConfig config) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // The map is cleared and user, room, token and context replaced before validation,
                // so a rejected call still drops earlier remote entries; a missing user reports
                // 3003, a missing token 3002, and nothing is joined.
                BRTCInternalConfig internalConfig = (BRTCInternalConfig) config;
                remoteStreams.clear();
                localUser = internalConfig.user;
                roomId = internalConfig.roomId;
                token = internalConfig.token;
                context = internalConfig.context;

                if (internalConfig.user == null) {
                    eventHandler.onError(3003);
                    return;
                }
                if (internalConfig.token == null) {
                    eventHandler.onError(3002);
                    return;
                }
                JoinConfig joinConfig = new JoinConfig.Builder().setRoomId(internalConfig.roomId)
                        .setUserId(toStreamId(internalConfig.user.getUserId())).setPlatform("Android")
                        .setVersion("0.0.5").setDeviceInfo(getDeviceInfo()).setUserName(internalConfig.userName).setAppId(internalConfig.appId)
                        .setServerAddress(internalConfig.serverAddress).setServerPort(internalConfig.serverPort).setExtraInfo(internalConfig.extraInfo).build();
                vloudClient.join(joinConfig, internalConfig.token);
                // Both are set when the request is sent; onJoined later measures from
                // joinTimestamp.
                joined = true;
                if (0 == joinTimestamp) {
                    joinTimestamp = System.currentTimeMillis();
                }
                // The wrapper starts without a VloudStream; preview or an unmute builds one.
                localStream = new BRTCBoomStream(toStreamId(localUser.getUserId()));
                volumeStates.put(localUser.getUserId(), new VolumeUtil.VolumeState());
                // Starts the statistics cycle; a repeated enterRoom restarts it rather than adding
                // a second one.
                reportStatistics();
            }
        });
    }

    @Override
    public void setLogConfig(String appName, int level, Constant.BRTCLogLevel logLevel) {
        // Fatal and error map to error, warn to warning, debug and info to info, verbose to
        // verbose, and any other level leaves LS_NONE. This sets the client's own log
        // configuration, separate from the logLevel filter in initSdk.
        Logging.Severity severity = Logging.Severity.LS_NONE;
        switch (logLevel) {
            case BRTCLogLevelFatal:
            case BRTCLogLevelError:
                severity = Logging.Severity.LS_ERROR;
                break;
            case BRTCLogLevelWarn:
                severity = Logging.Severity.LS_WARNING;
                break;
            case BRTCLogLevelDebug:
            case BRTCLogLevelInfo:
                severity = Logging.Severity.LS_INFO;
                break;
            case BRTCLogLevelVerbose:
                severity = Logging.Severity.LS_VERBOSE;
                break;
        }
        VloudClient.configureLog(appName, level, severity);
    }

    @Override
    public void muteAllRemoteVideo(final boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                allRemoteVideoMuted = mute;
                // Every current remote stream is muted or unmuted and one report sent per stream
                // without the per-user check; subscribe arguments always carry audio false and
                // video true, and remoteVideoSubscribed is not changed.
                for (Map.Entry<Integer, BRTCBoomStream> entry: remoteStreams.entrySet()) {
                    muteRemoteVideo(entry.getValue(), mute);
                    String streamId = entry.getValue().getStreamInfo().getStreamId();

                    String args1 = buildSubscribeArgs(false, true, streamId);
                    String args2 = buildUnsubscribeArgs(streamId);
                    reportEvent(mute ? "unsubscribe" : "subscribe", mute ? args2 : args1,
                            System.currentTimeMillis(), System.currentTimeMillis(), 1);
                }
            }
        });
    }

    @Override
    public void muteAllRemoteAudio(final boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                allRemoteAudioMuted = mute;
                for (Map.Entry<Integer, BRTCBoomStream> entry: remoteStreams.entrySet()) {
                    muteRemoteAudio(entry.getValue(), mute);
                    String streamId = entry.getValue().getStreamInfo().getStreamId();

                    boolean videoMuted = false;
                    // Stream ids must parse as integers here, since the parsed id is the key of
                    // the per-user maps.
                    if (remoteVideoSubscribed.containsKey(Integer.parseInt(streamId))) {
                        videoMuted = remoteVideoSubscribed.get(Integer.parseInt(streamId));
                    }
                    String args1 = buildSubscribeArgs(true, !videoMuted, streamId);
                    String args2 = buildUnsubscribeArgs(streamId);
                    reportEvent(mute ? "unsubscribe" : "subscribe", mute ? args2 : args1,
                            System.currentTimeMillis(), System.currentTimeMillis(), 1);

                    // An existing per-user choice is kept; only users never set take this global
                    // value.
                    if (!remoteAudioSubscribed.containsKey(Integer.parseInt(streamId))) {
                        remoteAudioSubscribed.put(Integer.parseInt(streamId), mute);
                    }
                }
            }
        });
    }

    @Override
    public void reportLocalAudioState(boolean mute) {
        // Sends only the report, on the calling thread; the mute state and the stream are not
        // changed.
        String streamId = String.valueOf(localUser.getUserId());
        reportEvent(!mute ? "audioEnable" : "audioDisable", !mute ? buildAudioEnableArgs(streamId) : buildAudioDisableArgs(streamId),
                System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    @Override
    public void stopScreenCapture() {
        if (screenCapture == null) {
            return;
        }

        // The stopped event is sent with 0 right after release, on the calling thread.
        screenCapture.stop();
        screenCapture.release();
        eventHandler.onScreenCaptureStopped(0);
    }

    @Override
    public void resumeScreenCapture() {
        // Acts only while capture is running, and sends the resumed event at once.
        if (screenCapture.isCapturing()) {
            if (screenCapture != null) {
                screenCapture.resume();
                eventHandler.onScreenCaptureResumed();
            }
        }
    }

    @Override
    public void pauseScreenCapture() {
        // Acts only while capture is running, and sends the paused event at once.
        if (screenCapture.isCapturing()) {
            if (screenCapture != null) {
                screenCapture.pause();
                eventHandler.onScreenCapturePaused();
            }
        }
    }
    @Override
    public void startLocalPreview(final BRTCCanvas view) {
        if (! (view instanceof BRTCAdaptCanvas)) {
            eventHandler.onError(-1);
            return;
        }

        // Kept for setLocalVideoMirror.
        localCanvas = view;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bindCanvas(view);
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a stream already exists publishVideo leaves it, so preview starts on
                        // that stream; this path neither adds the stream to the client nor
                        // publishes it.
                        publishVideo(getVideoCapturer());
                        try {
                            localStream.getVloudStream().startPreview();
                        } catch (IllegalStateException it) {
                            it.printStackTrace();
                        }
                        localStream.bindCanvas(((BRTCAdaptCanvas) view).getRealCanvas(),
                                new FirstRenderListener(new RenderCallback() {
                                    @Override
                                    public void onFirstFrame(int width, int height) {
                                        eventHandler.onFirstVideoFrameRendered(localUser.getUserId(), width, height);
                                    }
                                }));
                        String streamId = String.valueOf(localUser.getUserId());
                        reportEvent("videoEnable", buildVideoEnableArgs(streamId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
                    }
                });
            }
        });
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unmuting is refused with 5002 when audio is not allowed; muting is always
                // accepted.
                if(!mute && !isAudioAllowed()) {
                    eventHandler.onError(5002);
                    return;
                }
                if (localStream == null)
                    return;

                // updateLocalMute may tear down or rebuild the stream first, so the track switch
                // below acts on whatever stream exists afterwards and is skipped after a teardown.
                updateLocalMute(localStream.getStreamInfo(), true, mute);
                VloudStream stream1 = localStream.getVloudStream();
                if (stream1 != null) {
                    try {
                        stream1.setAudioEnabled(!mute);
                    } catch (IllegalStateException it) {
                        it.printStackTrace();
                    }
                }
                // Sent on every call while the stream is marked available, muting included.
                if (localStream.isVideoAvailable()) {
                    eventHandler.onSendFirstLocalAudioFrame(localUser.getUserId());
                }

                if (audioConfig == null) {
                    audioConfig = new BRTCSendAudioConfig();
                }
                // Video settings enter the publish report only while local video is unmuted;
                // otherwise width, height, fps and bitrate are 0 and the codec is empty.
                BRTCSendVideoConfig config = localVideoMuted ? null : videoConfig;
                int videoWidth = 0;
                int videoHeight = 0;
                int videoFps = 0;
                int videoBitrate = 0;
                String videoCodecType = "";
                if (config != null) {
                    videoWidth = config.resolution.width;
                    videoHeight = config.resolution.height;
                    videoFps = config.fps;
                    videoBitrate = config.bitrate;
                    videoCodecType = config.videoCodec.name();
                }

                String args1 = buildPublishArgs("camera", String.valueOf(localUser.getUserId()), !mute, !localVideoMuted,
                        !mute, !localVideoMuted, videoWidth, videoHeight, videoFps, videoBitrate, videoCodecType,
                        audioConfig.bitrate, audioConfig.codec.name());
                String args2 = buildUnpublishArgs(String.valueOf(localUser.getUserId()));

                reportEvent(mute ? "unpublish" : "publish", mute ? args2 : args1,
                        System.currentTimeMillis(), System.currentTimeMillis(), 1);
                localAudioMuted = mute;
            }
        });
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unmuting is refused when video is not allowed. Nothing happens while there is
                // no localStream.
                if (!mute && !isVideoAllowed()) {
                    eventHandler.onError(5001);
                    return;
                }
                if (localStream == null)
                    return;
                // As with audio, this may tear down or rebuild the stream before the track switch
                // below.
                updateLocalMute(localStream.getStreamInfo(), false, mute);
                VloudStream stream = localStream.getVloudStream();
                if (stream != null) {
                    try {
                        stream.setVideoEnabled(!mute);
                    } catch (IllegalStateException it) {
                        it.printStackTrace();
                    }
                }

                // Sent on every call while the stream is marked available, muting included.
                if (localStream.isVideoAvailable()) {
                    eventHandler.onSendFirstLocalVideoFrame(localUser.getUserId());
                }

                int audioBitrate = 0;
                String audioCodecType = "";

                // Audio settings are reported only while local audio is unmuted, and then
                // audioConfig must be set, which muteLocalAudio does when it was null.
                if (!localAudioMuted) {
                    audioBitrate = audioConfig.bitrate;
                    audioCodecType = audioConfig.codec.name();
                }

                int videoWidth = 0;
                int videoHeight = 0;
                int videoFps = 0;
                int videoBitrate = 0;
                String videoCodecType = "";
                // Unlike muteLocalAudio, video settings come from videoConfig whenever it is set,
                // and are zeros when it is null.
                if (videoConfig != null) {
                    videoWidth = videoConfig.resolution.width;
                    videoHeight = videoConfig.resolution.height;
                    videoFps = videoConfig.fps;
                    videoBitrate = videoConfig.bitrate;
                    videoCodecType = videoConfig.videoCodec.name();
                }
                String args2 = null;
                if (!mute) {
                    args2 = buildPublishArgs("camera", String.valueOf(localUser.getUserId()), !localAudioMuted, !mute,
                            !localAudioMuted, !mute, videoWidth, videoHeight, videoFps, videoBitrate, videoCodecType,
                            audioBitrate, audioCodecType);
                } else {
                    args2 = buildUnpublishArgs(String.valueOf(localUser.getUserId()));
                }
                reportEvent(mute ? "unpublish" : "publish", args2,
                        System.currentTimeMillis(), System.currentTimeMillis(), 1);
                localVideoMuted = mute;
            }
        });
    }

    @Override
    public void setLocalVideoBitrate(int bitrate) {
        // Runs on the calling thread and changes only the live stream; the stored videoConfig, and
        // so the next stream built, keep their bitrate.
        VloudStream stream = localStream.getVloudStream();
        if (stream != null) {
            stream.setVideoBitrate(bitrate);
        }
    }

    @Override
    public void enableSmallVideoStream(final boolean enable, final BRTCSendVideoConfig config) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Takes effect for the next stream built: enabling adds the second layer,
                // disabling leaves one.
                if (enable) {
                    smallVideoConfig = config;
                } else {
                    smallVideoConfig = null;
                }
            }
        });
    }

    @Override
    public void startScreenCapture(BRTCSendVideoConfig config, BRTCScreenShareConfig shareConfig) {
        if (screenCapture == null) {
            return;
        }
        // A null config keeps the current screen config; shareConfig must not be null, but its
        // floating view is optional.
        if (config != null) {
            screenVideoConfig = config;
        }
        if (shareConfig.floatingView != null) {
            screenCapture.setFloatingView(shareConfig.floatingView);
        }
        screenCapture.start();
    }

    @Override
    public void setRemoteAudioMuted(final int streamId, final boolean mute) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream boomStream = getStream(streamId);
                if (null == boomStream) {
                    return;
                }
                // allRemoteAudioMuted forces the stream muted while the requested value is stored
                // and compared, as in setRemoteVideoMuted.
                boolean localMute = mute;
                if (allRemoteAudioMuted) {
                    localMute = true;
                }
                muteRemoteAudio(boomStream, localMute);
                // Sent on every call for a stream marked available.
                if (boomStream.isVideoAvailable()) {
                    eventHandler.onFirstRemoteAudioFrame(toUserId(boomStream.getStreamInfo().getStreamId()));
                }
                boolean videoMuted = false;
                if (remoteVideoSubscribed.containsKey(streamId)) {
                    videoMuted = remoteVideoSubscribed.get(streamId);
                }
                remoteAudioSubscribed.put(streamId, mute);
                // A repeat of the last reported audio flag ends the call without a report.
                if (lastReportedAudioSub.containsKey(streamId) && remoteAudioSubscribed.containsKey(streamId)
                        && lastReportedAudioSub.get(streamId) == remoteAudioSubscribed.get(streamId)) {
                    return;
                }

                String args1 = buildSubscribeArgs(!mute, !videoMuted, String.valueOf(streamId));
                String args2 = buildUnsubscribeArgs(String.valueOf(streamId));
                reportEvent(localMute ? "unsubscribe" : "subscribe", localMute ? args2 : args1,
                        System.currentTimeMillis(), System.currentTimeMillis(), 1);
                lastReportedAudioSub.put(streamId, mute);
            }
        });
    }

    @Override
    public void snapshotVideo(final int streamId, final IBRTCEventHandler.BRTCSnapShotListener listener){
        // Runs on the calling thread. A one-shot sink encodes the next frame as JPEG at quality
        // 100, decodes it to a Bitmap, hands it to the listener and removes itself; with no
        // VloudStream for the id no sink is added and the listener is never called.
        BRTCBoomStream stream = null;
        VloudStream boomStream = null;
        if (streamId == localUser.getUserId()) {
            stream = localStream;
            boomStream = stream.getVloudStream();
        } else {
            stream = getStream(streamId);
            if (stream != null) {
                boomStream = stream.getVloudStream();
            }
        }
        if (boomStream != null) {
            final VloudStream boomStream_tmp = boomStream;
            boomStream.addVideoSink(new VideoSink() {
                @Override
                public void onFrame(VideoFrame frame) {
                    byte[] jpgBytes = Utils.encodeJpeg(frame, 100);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpgBytes, 0, jpgBytes.length);
                    listener.onSnapShot(streamId, bitmap);
                    boomStream_tmp.removeVideoSink(this);
                }
            });
        }
    }

    /**
     * Null arguments leave the matching field unchanged, so callers change only the fields they
     * pass; a null stream logs a warning and does nothing.
     */
    private void updateStreamState(BRTCBoomStream stream,
                                   Boolean hasVideo, Boolean hasAudio, Boolean videoMute, Boolean audioMute) {
        if (stream == null) {
            Log.w("Warning", "BoomRTC.updateStreamState(): boomStream is null");
            return;
        }
        BRTCStream streamInfo = stream.getStreamInfo();
        if (hasVideo != null) {
            streamInfo.setHasVideo(hasVideo);
        }
        if (hasAudio != null) {
            streamInfo.setHasAudio(hasAudio);
        }
        if (videoMute != null) {
            streamInfo.setVideoMuted(videoMute);
        }
        if (audioMute != null) {
            streamInfo.setAudioMuted(audioMute);
        }
    }
}

/*
 * Shared base of the RTC adapters. It keeps the app's context, the local user and two handlers:
 * one on the main looper for app callbacks, and one on a worker thread started in the constructor.
 * It also declares the abstract API that each subclass implements. The build*Args helpers and
 * buildReport all go through json, which turns alternating key and value arguments into one JSON
 * object string. destroy ends the worker thread, after which posts to workerHandler are no longer
 * run.
 */
package org.jaltavia.sdk.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.Constant;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * The RTC API an app drives, and what an adapter over a client shares: the main thread, a worker
 * thread, the local user, the permission checks and the JSON report builders. User ids are ints;
 * the client's stream and user ids are their decimal strings.
 */
public abstract class ABRTC {
    protected Context context;
    /** The application context the client is created on. */
    protected Context clientConfig;
    /**
     * Bound to the main looper when the object is built, so construction can happen on any thread
     * and still post to the UI thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected HandlerThread workerThread;
    protected Handler workerHandler;
    protected BRTCInternalConfig.User localUser;

    /**
     * config.context must be non-null, since both it and its application context are read here.
     * The worker thread is named after tag, so tag "X" gives "X_worker". It is started before
     * getLooper is called, because getLooper returns null for a thread that was never started.
     */
    protected ABRTC(BRTCInternalConfig config, String tag) {
        context = config.context;
        clientConfig = config.context.getApplicationContext();
        // May be null; buildReport then leaves the userId key out.
        localUser = config.user;
        workerThread = new HandlerThread(tag + "_worker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /** Audio may be sent once the app holds the RECORD_AUDIO permission. */
    protected boolean isAudioAllowed() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Video may be sent once the app holds the CAMERA permission. */
    protected boolean isVideoAllowed() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Inverse of toUserId: user 42 becomes stream id "42".
     */
    protected String toStreamId(int userId) {
        return String.valueOf(userId);
    }

    /**
     * Throws NumberFormatException for a stream id that is not a decimal int, such as "abc" or
     * "3000000000", which is beyond int range.
     */
    protected int toUserId(String streamId) {
        return Integer.parseInt(streamId);
    }

    protected String getDeviceInfo() {
        // Builds one space-separated line: manufacturer, model, the word Android, then the release
        // string.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** Stops the worker thread once the work already posted has run. */
    public void destroy() {
        // Clearing the field turns a second destroy into a no-op.
        if (workerThread != null) {
            workerThread.quitSafely();
            workerThread = null;
        }
    }

    /**
     * startTime and endTime go in as given. userId is the local user's decimal id string, so user
     * 7 is reported as "userId":"7".
     */
    protected String buildReport(String action, String args, String roomId, String sessionId,
                                 long startTime, long endTime, int result) {
        return json("action", action, "args", args, "roomId", roomId, "sessionId", sessionId,
                "userId", localUser == null ? null : toStreamId(localUser.getUserId()),
                "startTime", startTime, "endTime", endTime, "result", result);
    }

    protected String buildLeaveArgs(String reason) {
        return json("reason", reason);
    }

    /**
     * The stream id comes first, then one flag each saying whether audio and video are wanted.
     */
    protected String buildSubscribeArgs(boolean audio, boolean video, String streamId) {
        return json("streamId", streamId, "audio", audio, "video", video);
    }

    protected String buildUnsubscribeArgs(String streamId) {
        return json("streamId", streamId);
    }

    /**
     * One key per argument, each named after its parameter, with the values put in unchanged.
     */
    protected String buildPublishArgs(String kind, String streamId, boolean hasAudio, boolean hasVideo,
                                      boolean audioEnabled, boolean videoEnabled, int width, int height,
                                      int fps, int videoBitrate, String videoCodec, int audioBitrate,
                                      String audioCodec) {
        return json("kind", kind, "streamId", streamId, "hasAudio", hasAudio, "hasVideo", hasVideo,
                "audioEnabled", audioEnabled, "videoEnabled", videoEnabled, "width", width,
                "height", height, "fps", fps, "videoBitrate", videoBitrate, "videoCodec", videoCodec,
                "audioBitrate", audioBitrate, "audioCodec", audioCodec);
    }

    protected String buildUnpublishArgs(String streamId) {
        return json("streamId", streamId);
    }

    /**
     * The four enable and disable builders differ only in which flag, video or audio, is set and
     * to what value. Each report names just the stream and that one flag.
     */
    protected String buildVideoEnableArgs(String streamId) {
        return json("streamId", streamId, "video", true);
    }

    protected String buildVideoDisableArgs(String streamId) {
        return json("streamId", streamId, "video", false);
    }

    protected String buildAudioEnableArgs(String streamId) {
        return json("streamId", streamId, "audio", true);
    }

    protected String buildAudioDisableArgs(String streamId) {
        return json("streamId", streamId, "audio", false);
    }

    /**
     * Carries only the new size; the other encoder settings are not part of this report.
     */
    protected String buildVideoProfileArgs(int width, int height) {
        return json("width", width, "height", height);
    }

    /** A JSON object of key, value pairs; null values are left out. */
    private static String json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            // Walks the arguments two at a time: even positions are keys and must be Strings, odd
            // positions are their values. For example, json("a", 1, "b", true) calls put("a", 1)
            // and then put("b", true).
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException for a null key or a non-finite double. It is rethrown
            // unchecked so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }

    /**
     * The remaining methods form the API that each adapter implements; their behaviour is defined
     * by the subclass.
     */
    public abstract void enterRoom(BRTCConfig config);

    public abstract void leaveRoom();

    public abstract void setEventHandler(IBRTCEventHandler handler);

    public abstract void updateToken(@NonNull String token);

    public abstract void startLocalPreview(BRTCCanvas view);

    public abstract void stopLocalPreview();

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteLocalVideo(boolean mute);

    public abstract void reportLocalAudioState(boolean mute);

    public abstract void setVideoEncoderParam(BRTCSendVideoConfig config);

    public abstract void setAudioEncoderParam(BRTCSendAudioConfig config);

    public abstract void enableSmallVideoStream(boolean enable, BRTCSendVideoConfig config);

    public abstract void setLocalVideoBitrate(int bitrate);

    public abstract void setLocalVideoMirror(boolean isMirror);

    public abstract void setLocalRenderMode(Constant.BRTCVideoRenderMode mode);

    public abstract void setLocalVideoFullscreen(boolean fullscreen);

    public abstract void switchCamera();

    public abstract void setCameraFrameRate(int frameRate);

    public abstract void startRemoteView(int userId, BRTCCanvas canvas, Constant.BRTCVideoStreamType streamType);

    public abstract void updateRemoteView(int userId, BRTCCanvas canvas);

    public abstract void stopRemoteView(int userId);

    public abstract void setRemoteVideoStreamType(int userId, Constant.BRTCVideoStreamType streamType);

    public abstract void setPriorRemoteVideoStreamType(int mode);

    public abstract void setRemoteRenderMode(int userId, Constant.BRTCVideoRenderMode mode);

    public abstract void setRemoteVideoMuted(int userId, boolean mute);

    public abstract void setRemoteAudioMuted(int userId, boolean mute);

    public abstract void muteAllRemoteVideo(boolean mute);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void startScreenCapture(BRTCSendVideoConfig config, BRTCScreenShareConfig shareConfig);

    public abstract void pauseScreenCapture();

    public abstract void resumeScreenCapture();

    public abstract void stopScreenCapture();

    public abstract void enableAudioVolumeEvaluation(int intervalMs);

    public abstract void setAudioRoute(Constant.BRTCAudioRouteMode mode);

    public abstract void setSystemVolumeType(Constant.BRTCSystemVolumeType type);

    public abstract void setAudioVolume(int volume);

    public abstract void snapshotVideo(int userId, IBRTCEventHandler.BRTCSnapShotListener listener);

    public abstract void setLogLevel(Constant.BRTCLogLevel level);

    public abstract void setLogConfig(String path, int maxFileSize, Constant.BRTCLogLevel level);

    public abstract void setNetworkQosParam(Constant.BRTCNetworkQosParam param);
}

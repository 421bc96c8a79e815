/*
 * Wraps the app's IBRTCEventHandler so that every callback, whichever thread raises it, is queued
 * as a Runnable on the given Handler and run on that Handler's thread. Each method captures its
 * arguments in a lambda and passes it to post. The Handler's message queue then runs the lambdas
 * in the order they were raised.
 */
package org.jaltavia.sdk.adapter;

import android.os.Handler;

import java.util.ArrayList;

import org.jaltavia.sdk.Constant;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;

/**
 * Delivers every event to the app's handler on the thread of the given Handler (the main thread),
 * in the order they were raised. With a null app handler the events are dropped.
 */
public class MainThreadProxyEventHandler implements IBRTCEventHandler {
    /**
     * The thread of this Handler's looper is where every app callback runs.
     */
    private final Handler mainHandler;
    /**
     * Final and checked once in post, so the lambdas call it without their own null test.
     * Switching to a different app handler means making a new proxy.
     */
    private final IBRTCEventHandler handler;

    public MainThreadProxyEventHandler(Handler mainHandler, IBRTCEventHandler handler) {
        this.mainHandler = mainHandler;
        this.handler = handler;
    }

    /**
     * With a null handler nothing is queued, so events raised then are lost for good rather than
     * delivered later.
     */
    private void post(Runnable event) {
        if (handler != null) {
            mainHandler.post(event);
        }
    }

    /**
     * Primitive and String arguments are captured by the lambda, so the app sees the values they
     * had when the event was raised.
     */
    @Override
    public void onConnectionChangedToState(final int connectionStateType) {
        post(() -> handler.onConnectionChangedToState(connectionStateType));
    }

    @Override
    public void onError(final int errorCode) {
        post(() -> handler.onError(errorCode));
    }

    @Override
    public void onEvicted(final String reason, final int message) {
        post(() -> handler.onEvicted(reason, message));
    }

    @Override
    public void onTokenExpire(final String token) {
        post(() -> handler.onTokenExpire(token));
    }

    @Override
    public void onTokenPrivilegeWillExpire(final String token, final int elapsedTimes) {
        post(() -> handler.onTokenPrivilegeWillExpire(token, elapsedTimes));
    }

    @Override
    public void onRoomClosed(final String roomId) {
        post(() -> handler.onRoomClosed(roomId));
    }

    @Override
    public void onJoinedRoom(final String roomId, final int elapsedSec, final BRTCRoomInfo info) {
        post(() -> handler.onJoinedRoom(roomId, elapsedSec, info));
    }

    @Override
    public void onUserJoined(final String user, final int elapsedSec) {
        post(() -> handler.onUserJoined(user, elapsedSec));
    }

    @Override
    public void onUserLeave(final String user, final int reason, final Constant.BRTCUserOfflineReason message) {
        post(() -> handler.onUserLeave(user, reason, message));
    }

    @Override
    public void onLeaveRoom(final Constant.BRTCUserOfflineReason message) {
        post(() -> handler.onLeaveRoom(message));
    }

    @Override
    public void onUserVideoAvailable(final int user, final boolean hasVideo) {
        post(() -> handler.onUserVideoAvailable(user, hasVideo));
    }

    @Override
    public void onUserSubStreamAvailable(final int user, final boolean hasSubStream) {
        post(() -> handler.onUserSubStreamAvailable(user, hasSubStream));
    }

    @Override
    public void onUserAudioAvailable(final int user, final boolean hasAudio) {
        post(() -> handler.onUserAudioAvailable(user, hasAudio));
    }

    /**
     * The list goes into the lambda by reference, not as a copy. Any change the raiser makes to it
     * before the Handler thread runs the lambda is what the app sees.
     */
    @Override
    public void onUserVoiceVolume(final ArrayList<BRTCVolumeInfo> volumeInfos, final int totalVolume) {
        post(() -> handler.onUserVoiceVolume(volumeInfos, totalVolume));
    }

    @Override
    public void onFirstVideoFrameRendered(final int user, final int elapsedTimes, final int i) {
        post(() -> handler.onFirstVideoFrameRendered(user, elapsedTimes, i));
    }

    @Override
    public void firstRemoteVideoFrameDecoded(final int user, final int width, final int height) {
        post(() -> handler.firstRemoteVideoFrameDecoded(user, width, height));
    }

    @Override
    public void onSendFirstLocalAudioFrame(final int elapsedTimes) {
        post(() -> handler.onSendFirstLocalAudioFrame(elapsedTimes));
    }

    @Override
    public void onSendFirstLocalVideoFrame(final int elapsedTimes) {
        post(() -> handler.onSendFirstLocalVideoFrame(elapsedTimes));
    }

    @Override
    public void onFirstRemoteAudioFrame(final int elapsedTimes) {
        post(() -> handler.onFirstRemoteAudioFrame(elapsedTimes));
    }

    @Override
    public void firstRemoteAudioFrameDecoded(final int user) {
        post(() -> handler.firstRemoteAudioFrameDecoded(user));
    }

    /**
     * Like the volume list, stats is handed over by reference, so the app reads the object as it
     * stands when the lambda runs.
     */
    @Override
    public void onStatistics(final BRTCStatistics stats) {
        post(() -> handler.onStatistics(stats));
    }

    /**
     * BRTCScreenCapture raises this event and onScreenCaptureStopped through the proxy, so the app
     * receives both on the Handler's thread.
     */
    @Override
    public void onScreenCaptureStarted() {
        post(() -> handler.onScreenCaptureStarted());
    }

    @Override
    public void onScreenCapturePaused() {
        post(() -> handler.onScreenCapturePaused());
    }

    @Override
    public void onScreenCaptureResumed() {
        post(() -> handler.onScreenCaptureResumed());
    }

    @Override
    public void onScreenCaptureStopped(final int reason) {
        // Reason 1 is what BRTCScreenCapture.handleError passes when the user refused the capture.
        post(() -> handler.onScreenCaptureStopped(reason));
    }
}

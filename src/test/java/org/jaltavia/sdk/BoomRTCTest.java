package org.jaltavia.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.adapter.boomcore.BoomRTC;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Two BoomRTC users meet in a room on the loopback signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoomRTCTest {
    /**
     * The Robolectric application is the context of both configs and the target of the permission
     * grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records each event the app handler receives, as name[args]. */
    private static class Recorder {
        /**
         * Copy-on-write lists let await iterate them while handler calls keep adding, with no
         * ConcurrentModificationException.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<List<BRTCVolumeInfo>> volumeReports = new CopyOnWriteArrayList<>();
        /**
         * Every interface method lands in this one lambda, so a call to onJoinedRoom("room-1", 35)
         * is stored as "onJoinedRoom[room-1, 35]". A call with no arguments gets "null" appended,
         * because Arrays.toString(null) gives "null".
         */
        final IBRTCEventHandler handler = (IBRTCEventHandler) Proxy.newProxyInstance(
                IBRTCEventHandler.class.getClassLoader(), new Class<?>[] {IBRTCEventHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onUserVoiceVolume")) {
                        // The copy keeps the report as it was at the call, whatever the caller
                        // later does with its list.
                        volumeReports.add(new ArrayList<>((List<BRTCVolumeInfo>) args[0]));
                    } else {
                        events.add(method.getName() + Arrays.toString(args));
                    }
                    return null;
                });

        /**
         * A prefix match lets a check ignore trailing arguments such as elapsed times.
         */
        boolean has(String prefix) {
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A report counts only when the user's volume is above 0, so silent entries for a user
         * never satisfy it.
         */
        boolean heard(String userId) {
            for (List<BRTCVolumeInfo> report : volumeReports) {
                for (BRTCVolumeInfo info : report) {
                    if (info.userId.equals(userId) && info.volume > 0) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Both users share the room, app id and server and differ only by id, so config(1001) gives
     * userName "user1001" and token "token-1001".
     */
    private BRTCInternalConfig config(int userId) {
        BRTCInternalConfig config = new BRTCInternalConfig();
        config.context = app;
        config.user = new BRTCInternalConfig.User(userId);
        config.userName = "user" + userId;
        config.roomId = "room-1";
        config.token = "token-" + userId;
        config.appId = "test-app";
        config.serverAddress = "127.0.0.1";
        config.serverPort = 8443;
        return config;
    }

    /**
     * Each round runs the main looper's queued tasks, so posted callbacks reach the handler before
     * the next check. The test fails with "no " + what once 10000 ms have passed.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("no " + what);
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void joinPublishReceiveRemoteStreamAndVolumeThenLeave() throws InterruptedException {
        // Camera and microphone are granted before any BoomRTC call, ahead of the preview and
        // audio steps.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        BRTCInternalConfig configA = config(1001);
        BRTCInternalConfig configB = config(2002);
        BoomRTC rtcA = BoomRTC.create(configA);
        BoomRTC rtcB = BoomRTC.create(configB);
        try {
            rtcA.setEventHandler(a.handler);
            // Only A enables volume evaluation, so the voice checks below run on A's reports.
            rtcA.enableAudioVolumeEvaluation(100);
            rtcA.enterRoom(configA);
            await("join", () -> a.has("onJoinedRoom[room-1, "));

            // The local frame is expected at 640x360 for user 1001 before A's stream is looked for
            // at B.
            rtcA.startLocalPreview(new BRTCAdaptCanvas(app, new FrameLayout(app)));
            rtcA.muteLocalVideo(false);
            rtcA.muteLocalAudio(false);
            await("local first frame", () -> a.has("onFirstVideoFrameRendered[1001, 640, 360]"));
            await("local send", () -> a.has("onSendFirstLocalVideoFrame[1001]"));

            // B's handler is set before enterRoom so its join-time events are recorded too.
            rtcB.setEventHandler(b.handler);
            rtcB.enterRoom(configB);
            rtcB.muteLocalAudio(false);
            await("A's stream at B", () -> b.has("onUserVideoAvailable[1001, true]"));
            await("B at A", () -> a.has("onUserJoined[2002, 0]"));
            await("B's audio at A", () -> a.has("onUserAudioAvailable[2002, true]"));
            await("B's voice in A's volume report", () -> a.heard("2002"));
            // This is asserted without waiting, so A's own voice must already be in the reports
            // gathered by the time B's voice was heard.
            assertTrue(a.heard("1001"));

            // After A leaves, B must see A go with reason quit and A's video turn unavailable.
            rtcA.leaveRoom();
            await("A's leave", () -> a.has("onLeaveRoom[BRtcUserOfflineReasonQuit]"));
            await("A gone at B", () -> b.has("onUserLeave[1001, 0, BRtcUserOfflineReasonQuit]"));
            await("A's stream gone at B", () -> b.has("onUserVideoAvailable[1001, false]"));
            rtcB.leaveRoom();
            await("B's leave", () -> b.has("onLeaveRoom[BRtcUserOfflineReasonQuit]"));
        } finally {
            rtcA.destroy();
            rtcB.destroy();
        }
    }
}

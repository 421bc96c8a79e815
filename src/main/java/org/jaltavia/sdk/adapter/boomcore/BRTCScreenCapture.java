/*
 * Runs the MediaProjection consent round trip and tracks the capture state around it. start
 * registers a package-local broadcast receiver once and launches the helper activity, which
 * announces itself when created. When the activity's request returns, onPermissionResult turns the
 * answer into a message on the handler from setHandler and, on success, marks capture as running.
 * stop, pause, resume and release then act on that state and on the capturer made by
 * createCapturer. setHandler must be called before the answer arrives.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import org.dalsano.webrtc.ScreenCapturerAndroid;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * Screen capture through MediaProjection. start opens BRTCScreenCaptureActivity, whose creation
 * broadcast lets ScreenBroadcastReceiver ask for the capture (request code 1001). The answer goes
 * to the handler: message 2 (arg1 result code, arg2 request code, obj the data) when capture
 * starts, 3 when it was refused, and 4 when capture stops.
 */
public class BRTCScreenCapture {
    static final String ACTION_ACTIVITY_CREATED = "BRTCScreenCapture.OnAssistantActivityCreated";
    static final int REQUEST_CODE = 1001;
    /**
     * Static, so the helper activity started in a new task can be reached from here and from
     * release. This one slot is shared by every instance.
     */
    static BRTCScreenCaptureActivity activity;
    MediaProjectionManager mediaProjectionManager;
    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver(this);
    private boolean receiverRegistered;
    /**
     * Volatile so that a read on any thread sees the latest value set by the result, stop or
     * handleError.
     */
    private volatile boolean capturing;
    private Handler handler;
    private MainThreadProxyEventHandler eventHandler;
    private ScreenCapturerAndroid capturer;
    private View floatingView;

    public BRTCScreenCapture(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEventHandler(MainThreadProxyEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setFloatingView(View floatingView) {
        this.floatingView = floatingView;
    }

    /** Asks the user for the screen; does nothing while capturing. */
    public void start() {
        // A second start while capturing is ignored, so no second consent screen opens.
        if (capturing) {
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_ACTIVITY_CREATED);
            // The receiver is registered once and kept until release. From API 33 a runtime
            // receiver can be flagged, and NOT_EXPORTED keeps other apps' broadcasts out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
        // NEW_TASK is required because context is the application context, not an Activity.
        context.startActivity(new Intent(context, BRTCScreenCaptureActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Any result other than RESULT_OK sends message 3 and leaves capturing false. handler must
     * already be set for either branch.
     */
    void onPermissionResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            handler.sendEmptyMessage(3);
            return;
        }
        // The state is set and the floating view shown before message 2 goes out, so code handling
        // that message already sees isCapturing as true.
        capturing = true;
        showFloatingView(true);
        handler.obtainMessage(2, resultCode, REQUEST_CODE, data).sendToTarget();
        if (eventHandler != null) {
            eventHandler.onScreenCaptureStarted();
        }
    }

    /**
     * resultCode and requestCode are not read; only the consent data goes to the capturer. The
     * capturer is kept so that pause and resume can reach it.
     */
    public ScreenCapturerAndroid createCapturer(int resultCode, int requestCode, Intent data) {
        capturer = new ScreenCapturerAndroid(data);
        return capturer;
    }

    /** The capture was refused; reported as a stop with reason 1. */
    public void handleError() {
        capturing = false;
        if (eventHandler != null) {
            eventHandler.onScreenCaptureStopped(1);
        }
    }

    /** Switches the local stream back to the camera. */
    public void stop() {
        if (!capturing) {
            return;
        }
        // Cleared first so that a repeated stop returns early. Message 4 goes to the handler's
        // owner, and no stopped event is raised here.
        capturing = false;
        showFloatingView(false);
        handler.sendEmptyMessage(4);
    }

    public void pause() {
        // Before createCapturer, or after release, both pause and resume do nothing.
        if (capturer != null) {
            capturer.stopCapture();
        }
    }

    /** Captures again, at the display size. */
    public void resume() {
        if (capturer != null) {
            // The metrics are read fresh on each resume, so a rotation while paused swaps the
            // size: 1080 by 2400 becomes 2400 by 1080.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            capturer.startCapture(metrics.widthPixels, metrics.heightPixels,
                    BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue());
        }
    }

    public void release() {
        // A second release skips each step that is already done.
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        if (activity != null) {
            activity.finish();
            activity = null;
        }
        capturer = null;
    }

    /** The floating view shows over other apps only where the app may draw overlays. */
    private void showFloatingView(boolean show) {
        // TYPE_APPLICATION_OVERLAY exists only from API 26, and addView needs the overlay
        // permission, so both are checked before the view is touched.
        if (floatingView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !Settings.canDrawOverlays(context)) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The parent check keeps the view from being added twice, and from being removed when it
        // is not attached.
        if (show && floatingView.getParent() == null) {
            windowManager.addView(floatingView, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        } else if (!show && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
    }

    /** Invisible helper that asks for the capture and hands the answer back. */
    public static class BRTCScreenCaptureActivity extends Activity {
        BRTCScreenCapture screenCapture;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Stored before the broadcast so that whoever receives it can find the activity
            // through the static field.
            activity = this;
            // setPackage limits delivery to this app's own receivers.
            sendBroadcast(new Intent(ACTION_ACTIVITY_CREATED).setPackage(getPackageName()));
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results with other request codes, or arriving while screenCapture is unset, are not
            // forwarded.
            if (requestCode == REQUEST_CODE && screenCapture != null) {
                screenCapture.onPermissionResult(resultCode, data);
            }
            // Finishes on every result, so the invisible activity never stays open.
            finish();
        }

        @Override
        protected void onDestroy() {
            // Clears the slot only if a newer helper activity has not already replaced this one.
            if (activity == this) {
                activity = null;
            }
            super.onDestroy();
        }
    }
}

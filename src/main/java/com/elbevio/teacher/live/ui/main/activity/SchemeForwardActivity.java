/*
 * Takes a launch whose intent data is a scheme URI, makes sure MainActivity is running, and hands
 * the URI's string to SchemaConstant.handleSchema once MainActivity is alive. When no start is in
 * progress, onResume schedules MSG_CHECK_MAIN on messageHandler. That message starts MainActivity
 * if needed, then polls whether it is alive from a Timer thread, which posts MSG_FORWARD_INTENT or
 * MSG_OPEN_MAIN_AND_FINISH back to the main-looper handler. The fields routeState, starting,
 * mainReady and forwardPending steer the lifecycle callbacks.
 */
package com.elbevio.teacher.live.ui.main.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.constant.SchemaConstant;
import com.elbevio.teacher.live.databinding.ActivityCoverBinding;
import com.draletix.common.statusbar.StatusBarManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 启动过程控制转发的
 */
public class SchemeForwardActivity extends BaseActivity<ActivityCoverBinding> {

    /**
     * These route states are held in routeState: routeToMain sets WAIT_MAIN, onMainReady sets
     * MAIN_READY, routeStartIntent sets OPENED, and onRestartCheck branches on all of them.
     */
    private static final int STATE_NULL = 0;
    private static final int STATE_WAIT_MAIN = 1;
    private static final int STATE_MAIN_READY = 2;
    private static final int STATE_START_INTENT = 3;
    private static final int STATE_OPENED = 4;

    /**
     * Message codes handled by messageHandler; scheduleCheck sends MSG_CHECK_MAIN with a 1000 ms
     * delay.
     */
    private static final int MSG_CHECK_MAIN = 1;
    private static final int MSG_FORWARD_INTENT = 2;
    private static final int MSG_OPEN_MAIN_AND_FINISH = 3;

    private int retryCount;
    private int routeState = STATE_NULL;
    private boolean starting;
    private boolean mainReady;
    private boolean forwardPending;
    private boolean stopped;

    /**
     * This is a separate handler from messageHandler, so cancelMessages does not remove the
     * waitForMainRunnable posts made through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean isState(int state) {
        return routeState == state;
    }

    private void routeStartIntent() {
        // The state becomes OPENED before routing, so a later onRestartCheck takes the
        // openMainAndFinish branch.
        setState(STATE_OPENED);
        Uri schemeUri = getIntent().getData();
        routeUri(schemeUri);
    }

    private void finishIfAlive() {
        if (!isFinishing()) {
            finish();
        }
    }

    private Runnable waitForMainRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }

            // With mainReady set, the main page is marked ready at once. Otherwise finishRunnable
            // is posted to this thread's looper, and it does the same later unless the activity is
            // finishing by then.
            if (mainReady) {
                onMainReady();
            } else {
                new Handler().post(finishRunnable);
            }
        }
    };

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                onMainReady();
            }
        }
    };

    private void startMainAndForward(final Uri uri) {
        try {
            // MainActivity is started only when it is not already alive; either way the URI then
            // goes to the polling wait, and any exception here is swallowed.
            if (!MainActivity.isAlive()) {
                MainActivity.start(this, true);
            }

            waitForMainAndSend(uri);
        } catch (Exception ignore) {
        }
    }

    private void waitForMainAndSend(final android.net.Uri uri) {
        // Timer runs its task on its own background thread, which is why results are sent to
        // messageHandler on the main looper instead of touching the activity from here.
        Timer timer = new Timer();
        // 每100ms检查一次主页面是否存活，最多重试20次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MainActivity.isAlive()) {
                    Message msg = messageHandler.obtainMessage(MSG_FORWARD_INTENT);
                    msg.obj = uri;
                    messageHandler.sendMessage(msg);
                } else {
                    // Starting from a zero count, that makes 21 checks, the last about 2000 ms
                    // after the first, before MSG_OPEN_MAIN_AND_FINISH is sent.
                    if (retryCount < 20) {
                        retryCount++;
                        return;
                    }

                    messageHandler.sendEmptyMessage(MSG_OPEN_MAIN_AND_FINISH);
                }

                // Reached only after one of the two messages is sent; a retry returns early and
                // leaves the timer running.
                timer.cancel();
            }
        }, 0, 100);
    }

    private void bringTaskToFront() {
        try {
            // Scans up to 100 running tasks and moves to the front each one whose top activity
            // belongs to this app; any exception is ignored and nothing moves.
            ActivityManager am = (ActivityManager) getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(100);

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                if (taskInfo.topActivity.getPackageName().equals(getPackageName())) {
                    am.moveTaskToFront(taskInfo.id, 0);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        onSchemeUri(getIntent().getData());
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().initStatusbarBySplash(this);

        if (isStarting()) {
            startRoute();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews(@NotNull View view) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void onSchemeUri(Uri uri) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // removeCallbacksAndMessages(null) drops everything pending on messageHandler, such as a
        // delayed MSG_CHECK_MAIN, so none of it runs after destroy; this step is skipped while
        // starting is true.
        if (!isStarting()) {
            cancelMessages();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (isStarting()) {
            onRestartCheck();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // With nothing pending, every resume queues a check 1000 ms later, replacing any check
        // still queued from an earlier resume.
        if (isStarting()) {
            onResumeCheck();
        } else if (forwardPending) {
            if (MainActivity.isAlive()) {
                bringTaskToFront();
                finish();
            } else {
                MainActivity.start(this, true);
            }
        } else {
            messageHandler.removeMessages(MSG_CHECK_MAIN);
            scheduleCheck();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (isStarting()) {
            onStopped();
        }
    }

    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Empty override, so back presses are ignored while this activity is shown.
     */
    @Override
    public void onBackPressed() {
    }

    private boolean isStarting() {
        return starting;
    }

    /**
     * Passes the URI's full string form to SchemaConstant.handleSchema and reports the URI as
     * handled.
     */
    private boolean handleSchemeUri(Activity activity, Uri schemeUri) {

        String scheme = schemeUri.toString();
        // 启动页转发的地址
        SchemaConstant.handleSchema(scheme);
        return true;
    }

    private void startRoute() {
        routeToMain();
    }

    /**
     * Returns false when MainActivity was already alive and this activity only finished, and true
     * when it had to start MainActivity first.
     */
    private boolean openMainAndFinish() {
        if (MainActivity.isAlive()) {
            finish();
            return false;
        }

        MainActivity.start(this, true);
        finish();
        return true;
    }

    private void cancelMessages() {
        try {
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignore) {
        }
    }

    private void onRestartCheck() {
        stopped = false;
        if (isFinishing()) {
            return;
        }

        // OPENED reopens main and finishes, START_INTENT routes the launch URI, WAIT_MAIN and
        // MAIN_READY do nothing, and NULL starts routing again.
        if (isState(STATE_OPENED)) {
            openMainAndFinish();
        } else if (isState(STATE_START_INTENT)) {
            routeStartIntent();
        } else if (isState(STATE_WAIT_MAIN)) {
        } else if (isState(STATE_MAIN_READY)) {
        } else {
            if (isState(STATE_NULL)) {
                routeToMain();
            }
        }
    }

    private void onResumeCheck() {
        isFinishing();
    }

    private void onMainReady() {
        setState(STATE_MAIN_READY);
    }

    private void onStopped() {
        stopped = true;
        if (isFinishing()) {
            return;
        }
    }

    private void scheduleCheck() {
        try {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessageDelayed(MSG_CHECK_MAIN, 1000);
            }
        } catch (Exception ignore) {
        }

    }

    private void setState(int state) {
        routeState = state;
    }

    private void forwardUri(Uri uri, Activity activity) {
        // A null URI, or a MainActivity that is missing or finishing, drops the forward without
        // any notice.
        if (uri == null || isActivityGone(activity)) {
            return;
        }

        dispatchScheme(uri, activity);
    }

    private void dispatchScheme(Uri schemeUri, Activity app) {
        String scheme = schemeUri.toString();
        // 启动页转发的地址
        SchemaConstant.handleSchema(scheme);
    }

    /**
     * waitForMainRunnable runs inline when mainReady is already set; otherwise it is posted to the
     * main looper and runs after the current message.
     */
    private void routeToMain() {
        setState(STATE_WAIT_MAIN);
        if (mainReady) {
            waitForMainRunnable.run();
        } else {
            mainHandler.post(waitForMainRunnable);
        }
    }

    private void routeUri(Uri uri) {
        // When handleSchemeUri reports the URI handled, routing stops here; otherwise MainActivity
        // is opened and this activity finishes.
        if (handleSchemeUri(this, uri)) {
            return;
        }

        openMainAndFinish();
    }

    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_FORWARD_INTENT:
                    Uri uri = (Uri) msg.obj;
                    if (uri != null) {
                        forwardUri(uri, MainActivity.getInstance());
                    }

                case MSG_OPEN_MAIN_AND_FINISH:
                    finishIfAlive();
                    break;
                case MSG_CHECK_MAIN:
                    // The launch URI may be null. A null still starts MainActivity and the
                    // polling, and is then skipped when MSG_FORWARD_INTENT arrives.
                    startMainAndForward(getIntent().getData());
                    break;

            }
        }

    };

}

package com.elbevio.teacher.live.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.elbevio.teacher.live.AppTestEnv;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.share.dialog.ShareDialog;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.managers.TLConnectionManager;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.course.page.CourseLiveDetailActivity;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Live lesson detail from the server: the action by liveStatus, reserve/cancel, favourite, live and playback rooms, share. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailJobTest {
    /**
     * Set by AppTestEnv.start() for each test; signIn reads the sign-in host and the last SMS code
     * it sent from it.
     */
    private StandIns standIns;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
    }

    @After
    public void tearDown() throws Exception {
        // Drops the teacher that signIn saved, so no later test starts signed in.
        UserInfoManager.getInstance().clearUserInfo(false);
        AppTestEnv.forgetAccountSdk();
    }

    /** The teacher agreed to the privacy terms; the app then initialises its SDKs as LoginActivity does. */
    static void consent() {
        // The privacy flag goes into the settings store named by SPConstants, and initAll runs
        // after it, in that order.
        SPUtils.getInstance(SPConstants.spName).put(SPConstants.privacySpName, true);
        AppInitialize.getInstance().initAll(RuntimeEnvironment.getApplication());
    }

    /**
     * Up to 250 rounds of a 20 ms sleep followed by a main-looper idle, about 5 s, so results
     * posted from background work get to run between checks; the assertion fails if the condition
     * is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    static String toast() {
        // Runs pending main-looper tasks first, so a toast that was posted but not yet shown
        // counts as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Plain text toasts report their text directly; otherwise the toast has a custom view, and
        // its text is read from the android.R.id.message TextView inside it.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView text = t.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /**
     * Sends the form as a UTF-8 url-encoded POST and returns the body; the status is not checked,
     * though HttpURLConnection throws from getInputStream on error statuses.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in by SMS on the sign-in stand-in, trades the code for the teacher, names them and stores them as the app does. */
    static void signIn(StandIns standIns, String phone, String name) throws Exception {
        String host = standIns.signInHost();
        post(host + "/v1/app/login/sms/send", "phone=" + phone);
        JsonObject login = JsonParser.parseString(post(host + "/v1/app/login/sms",
                "phone=" + phone + "&sms_code=" + standIns.signIn.lastSmsCode(phone))).getAsJsonObject();
        String code = login.getAsJsonObject("data").get("code").getAsString();
        // blockingFirst waits on this thread for the first Rx answer, so the user is ready before
        // the next line runs.
        UserInfoResult user = TLConnectionManager.getInstance().getApi().code2Token(RequestBody.create(
                "{\"code\":\"" + code + "\"}", TLBaseRepository.getMediaType())).blockingFirst().getData();
        // The user type and name are set locally and saved, then the same user's toString() is
        // sent through editUserInfo, which must answer success.
        user.setUserType(2);
        user.setUserName(name);
        UserInfoManager.getInstance().saveUserInfo(user);
        assertTrue(TLConnectionManager.getInstance().getApi().editUserInfo(RequestBody.create(user.toString(),
                TLBaseRepository.getMediaType())).blockingFirst().isSuccess());
    }

    private static CourseLiveDetailActivity open(int planId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseLiveDetailActivity.class).putExtra("planId", planId);
        // setup() takes the screen through create, start and resume; the planId extra is what
        // selects which plan the detail request asks for.
        CourseLiveDetailActivity activity = Robolectric.buildActivity(CourseLiveDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // title is looked up once before waiting, while the action view is looked up on every
        // check; both texts must be non-empty before open() returns.
        await(() -> title != null && title.getText().length() > 0 && activity.findViewById(R.id.tv_action) != null
                && ((TextView) activity.findViewById(R.id.tv_action)).getText().length() > 0);
        return activity;
    }

    private static String action(CourseLiveDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_action)).getText().toString();
    }

    @Test
    public void liveLessonDetailReservesFavouritesEntersRoomsAndShares() throws Exception {
        consent();
        // The name given here is the one the room intent must carry as EXTRA_USER_NAME.
        signIn(standIns, "13700000091", "赵老师");

        // Live now: the room the server gave opens in the live SDK.
        CourseLiveDetailActivity live = open(101);
        assertEquals("期末复习：分数的运算", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("进入直播", action(live));
        live.findViewById(R.id.ll_action).performClick();
        // The room starts asynchronously: peek waits without consuming, and the following get
        // takes the intent.
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent room = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("9000000101", room.getStringExtra(LiveRoomActivity.EXTRA_ROOM_ID));
        assertEquals("赵老师", room.getStringExtra(LiveRoomActivity.EXTRA_USER_NAME));
        // The default of true makes the assertion fail if the playback extra is missing rather
        // than false.
        assertFalse(room.getBooleanExtra(LiveRoomActivity.EXTRA_PLAYBACK, true));

        // Played back: the playback room.
        CourseLiveDetailActivity back = open(131);
        assertEquals("观看回放", action(back));
        back.findViewById(R.id.ll_action).performClick();
        await(() -> shadowOf(back).peekNextStartedActivity() != null);
        Intent playback = shadowOf(back).getNextStartedActivity();
        assertEquals("9000000131", playback.getStringExtra(LiveRoomActivity.EXTRA_ROOM_ID));
        // The default of false works the same way, so a missing extra fails the assertion.
        assertTrue(playback.getBooleanExtra(LiveRoomActivity.EXTRA_PLAYBACK, false));

        // Ended: the action shows, disabled.
        assertFalse(open(122).findViewById(R.id.tv_action).isEnabled());

        // To come: reserve, then cancel after the confirmation.
        CourseLiveDetailActivity coming = open(118);
        assertEquals("预约", action(coming));
        coming.findViewById(R.id.ll_action).performClick();
        // The label flips only after the server accepts the reservation; the toast is read after
        // that.
        await(() -> "取消预约".equals(action(coming)));
        assertEquals("预约成功", toast());
        coming.findViewById(R.id.ll_action).performClick();
        // Idling shows the confirmation dialog; tv_right is the button that confirms the
        // cancellation.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认取消预约吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_right).performClick();
        await(() -> "预约".equals(action(coming)));
        assertEquals("已取消预约", toast());

        // Favourite and unfavourite through the URL the server handed out.
        TextView fav = coming.findViewById(R.id.tv_fav);
        fav.performClick();
        await(() -> "已收藏".equals(fav.getText().toString()));
        assertEquals("收藏成功", toast());
        fav.performClick();
        await(() -> "收藏".equals(fav.getText().toString()));
        assertEquals("已取消收藏", toast());

        // Share: the dialog lists the server's channels.
        coming.findViewById(R.id.fl_share).performClick();
        // The cancel confirmation may still be the latest dialog, so the wait is for a ShareDialog
        // specifically.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);   // after the share info arrives
        Dialog share = ShadowDialog.getLatestDialog();
        ViewGroup channels = share.findViewById(R.id.lin);
        // The server's channels fill the lin row in order, five of them, with copy link fifth at
        // index 4.
        assertEquals(5, channels.getChildCount());
        assertEquals("复制链接", ((TextView) channels.getChildAt(4).findViewById(R.id.tvChannelName)).getText().toString());
    }
}

/*
 * Tests the 我的 tab of MainActivity for a teacher signed in on the servers from AppTestEnv: the
 * server profile shown, stage, school and name changes, favourites, browser pages, the hidden
 * environment switch, and a stage change refused after logout. The signIn setup runs the SMS login
 * over HTTP, fills the profile with teacher/edit and saves the result as the app's user, keeping
 * the token post sends as a cookie. find walks the view tree, tap waits for a text and clicks its
 * clickable ancestor, next builds the last started activity, and waitFor pumps the looper while
 * real time passes.
 */
package com.elbevio.teacher.live.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.dialog.SelectTeachBottomDialog;
import com.elbevio.teacher.live.ui.mine.page.activity.SelectUserSchoolActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UpdateUserNameActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UserCollectActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UserInfoActivity;
import com.elbevio.teacher.live.ui.mine.page.fragment.MineFragment;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

/** The 我的 tab of a signed-in teacher, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {
    /**
     * The Robolectric application; next reads the activity starts it recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIns standIns;
    /**
     * tal_token from the SMS login; post adds it as a cookie once signIn has set it, and sends
     * none while it is null.
     */
    private String token;
    /**
     * Whether consent was stored before this test ran, so tearDown removes the flag only when this
     * test added it.
     */
    private boolean hadConsent;

    /** A JSON (or form) post to a stand-in, with the sign-in token as the app's Cookie; answers the JSON. */
    private JsonObject post(String url, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // With output enabled and no method set, HttpURLConnection sends the request as a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) http.setRequestProperty("Cookie", "tal_token=" + token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a refused call fails the test here
        // instead of returning a body.
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Posts to a path on the api server and returns only the reply's data object.
     */
    private JsonObject api(String path, String body) throws Exception {
        return post(standIns.api.apiBase() + path, body).getAsJsonObject("data");
    }

    /** A teacher signs in by SMS code and fills in the profile; the app keeps the user as its login does. */
    @Before
    public void signIn() throws Exception {
        standIns = AppTestEnv.start();
        hadConsent = SPUtils.getInstance("setting").getBoolean("settingprivagr");
        SPUtils.getInstance("setting").put("settingprivagr", true);
        AppInitialize.getInstance().initAll(app);   // as the app's start does once the terms were accepted
        String phone = "13700009002", signIn = standIns.signIn.base();
        post(signIn + "v1/app/login/sms/send", "phone=" + phone);
        JsonObject login = post(signIn + "v1/app/login/sms", "phone=" + phone + "&sms_code="
                + standIns.signIn.lastSmsCode(phone)).getAsJsonObject("data");
        // The SMS login answers both the token used for later calls and a one-time code that
        // teacher/login exchanges.
        token = login.get("tal_token").getAsString();
        api("teacher/login", "{\"code\":\"" + login.get("code").getAsString() + "\"}");
        // Sets the profile every test starts from: the 初中 stage (partId 2) at school 4 in area
        // 110108; the first test then changes the stage, school and name.
        JsonObject user = api("teacher/edit", "{\"userType\":2,\"userName\":\"周明\",\"partId\":2,\"partName\":\"初中\","
                + "\"provinceId\":11,\"provinceName\":\"北京市\",\"cityId\":1101,\"cityName\":\"北京市\",\"areaId\":110108,"
                + "\"areaName\":\"海淀区\",\"schoolId\":4,\"schoolName\":\"海淀实验中学\"}");
        // Saved locally the way a login result is, so Main opens with a signed-in teacher.
        UserInfoManager.getInstance().saveUserInfo(JSON.parseObject(user.toString(), UserInfoResult.class));
    }

    @After
    public void tearDown() throws Exception {
        UserInfoManager.getInstance().clearUserInfo(false);
        SPUtils.getInstance().remove("key_local_env_state");   // SPUtils outlives the test's app
        if (!hadConsent) SPUtils.getInstance("setting").remove("settingprivagr");
        // Main is finished through its static instance because openMineTab keeps no reference to
        // the activity.
        if (MainActivity.getInstance() != null) MainActivity.getInstance().finish();
        AppTestEnv.forgetAccountSdk();
    }

    /**
     * Polls up to 250 times, each sleeping 20 ms of real time and advancing the looper by 20 ms,
     * so about 5 s pass before the assertion fails with what.
     */
    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root (root included) that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first and in child order; a view that is not a ViewGroup has no children, so the
        // loop below ends at once.
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, String text) {
        // Matches a TextView whose whole text equals text, not one that only contains it.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Waits for the text under root, then taps it (or the row it sits in). */
    private static void tap(View root, String text) throws Exception {
        waitFor(text + " shown", () -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the list lays out its next level
    }

    /**
     * Takes the next activity start the app recorded, checks its class and builds that activity
     * from the same intent so its extras reach it; fails when nothing was started.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void drag(View view, float dy) {
        // Down, move and up share x 100; the move and up sit dy pixels from y 300 and are spaced
        // two seconds apart, which keeps the drag slow.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** Starts Main and taps the 我的 tab; answers the tab's view. */
    private static View openMineTab() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // The fragment is added only after the tab click, so the looper is pumped until it exists.
        waitFor("Mine tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    /** Opens the teaching-stage picker, moves the wheel one row on and submits. */
    private void pickNextStage(View mine) throws Exception {
        tap(mine, "任教学段");
        // The picker opens as a dialog, so the test waits for the latest dialog to be a
        // SelectTeachBottomDialog.
        waitFor("stage picker", () -> ShadowDialog.getLatestDialog() instanceof SelectTeachBottomDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Moves the wheel up by 44 dp turned into pixels with the screen density, taken as one
        // row, so 初中 becomes 高中.
        drag(picker.findViewById(R.id.np_teach_picker), -44 * app.getResources().getDisplayMetrics().density);
        picker.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void profileIsShownAndChangedThenTheHiddenSwitchFlipsTheEnvironment() throws Exception {
        api("teacher/edit", "{\"userName\":\"周老师\"}");   // changed elsewhere: the tab shows the server's profile
        View mine = openMineTab();
        // The name is the server's from teacher/get, not the saved local 周明, so the wait ends once
        // that reply has been shown.
        waitFor("name from teacher/get", () -> text(mine, R.id.tv_user_name).equals("周老师"));
        assertEquals("海淀实验中学", text(mine, R.id.tv_user_school));
        assertEquals("初中", text(mine, R.id.tv_user_teach_item));

        pickNextStage(mine);   // 初中 → 高中
        waitFor("stage saved", () -> text(mine, R.id.tv_user_teach_item).equals("高中"));
        // The server now stores 高中 with partId 3, one step on from the 2 set in signIn.
        assertEquals("高中", api("teacher/get", "").get("partName").getAsString());
        assertEquals(3, api("teacher/get", "").get("partId").getAsInt());

        // school: province → city → area → school
        mine.findViewById(R.id.cl_school_item).performClick();
        // The school row starts the picker; each tap goes one level down in the same list, from
        // province to city to area to school.
        SelectUserSchoolActivity school = next(SelectUserSchoolActivity.class);
        View schools = school.findViewById(R.id.rv_school);
        tap(schools, "北京市");
        tap(schools, "北京市");
        tap(schools, "东城区");
        tap(schools, "安定门小学");
        // The picker finishes itself once the chosen school has been saved.
        waitFor("school saved", school::isFinishing);
        waitFor("school shown", () -> text(mine, R.id.tv_user_school).equals("安定门小学"));
        JsonObject saved = api("teacher/get", "");
        assertEquals("安定门小学", saved.get("schoolName").getAsString());
        // 110101 is the area of the chosen school and replaces 110108 from signIn.
        assertEquals(110101, saved.get("areaId").getAsInt());
        UserInfoResult stored = UserInfoManager.getInstance().getUserInfo();
        assertEquals(Integer.valueOf(3), stored.getPartId());   // the stage stays as chosen
        assertEquals("安定门小学", stored.getSchoolName());
        // The local user holds 110000 as the province id, although signIn sent 11 to the server.
        assertEquals(Integer.valueOf(110000), stored.getProvinceId());

        // name: profile → name editor → save
        mine.findViewById(R.id.tv_user_name).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        // The name row is found by its label in the profile's window and tapped to open the name
        // editor.
        tap(info.getWindow().getDecorView(), "姓名");
        UpdateUserNameActivity nameEditor = next(UpdateUserNameActivity.class);
        EditText name = nameEditor.findViewById(R.id.ed_edit_name);
        assertEquals("周老师", name.getText().toString());
        // The clear icon is visible because the editor starts filled with the current name.
        assertEquals(View.VISIBLE, nameEditor.findViewById(R.id.iv_edit_close).getVisibility());
        name.setText(" 周明远 ");   // saved without the spaces
        nameEditor.findViewById(R.id.tv_right_name).performClick();
        waitFor("name saved", nameEditor::isFinishing);
        assertEquals("周明远", api("teacher/get", "").get("userName").getAsString());
        waitFor("name shown", () -> text(mine, R.id.tv_user_name).equals("周明远"));

        // favourites
        api("favorite/set", "{\"objectType\":2,\"objectId\":202,\"status\":1}");
        // The favourite set just before is read by the collect page from the server.
        tap(mine, "我的收藏");
        UserCollectActivity collect = next(UserCollectActivity.class);
        waitFor("favourite listed", () -> find(collect.getWindow().getDecorView(), "初中数学思维训练") != null);

        // feedback and terms in the in-app browser
        tap(mine, "意见反馈");
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback page gets the current name, URL-encoded, as the first parameter of
        // flag_web_view_params.
        assertTrue(feedback.getStringExtra("flag_web_view_params").startsWith("nickname=" + Uri.encode("周明远") + "&"));
        tap(mine, "用户协议");
        BrowserActivity terms = next(BrowserActivity.class);
        // The WebView is found by type anywhere in the browser's window.
        WebView web = (WebView) find(terms.getWindow().getDecorView(), v -> v instanceof WebView);
        assertEquals("https://static.example/webpage/agreement/userAgreement.html", shadowOf(web).getLastLoadedUrl());
        View page = terms.findViewById(R.id.fl_webview_content);   // the page fills the area under its title
        waitFor("page laid out", () -> page.getHeight() > 0);
        // The title's bottom plus the web area's height equals the height of the area's
        // grandparent, so the page reaches its bottom edge.
        assertEquals(terms.findViewById(R.id.fl_title_content).getBottom() + page.getHeight(), ((View) page.getParent().getParent()).getHeight());

        // hidden switch: 10 taps on the version row, then 10 on the version text
        for (int i = 0; i < 10; i++) mine.findViewById(R.id.cl_app_version).performClick();
        for (int i = 0; i < 10; i++) mine.findViewById(R.id.tv_app_version).performClick();
        Dialog env = ShadowDialog.getLatestDialog();
        assertTrue(env instanceof MaterialDialog);
        ((MaterialDialog) env).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming stores key_local_env_state as true in the default preferences; tearDown
        // removes it again.
        assertTrue(SPUtils.getInstance().getBoolean("key_local_env_state"));
        shadowOf(Looper.getMainLooper()).idle();   // no clock moves: what is due now runs
        TextView toast = (TextView) find(ShadowToast.getLatestToast().getView(), v -> v instanceof TextView);   // ToastUtils' own view
        assertTrue(toast.getText().toString().startsWith("切换环境后是：isDebug=true"));
        // Switching the environment also logs the user out locally.
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        // the app exits 3 s later (System.exit): the test ends before the clock gets there
    }

    @Test
    public void aStageTheServerRefusesIsNotShownAsSaved() throws Exception {
        post(standIns.signIn.base() + "v1/app/logout", "");   // the session ends on the server
        View mine = openMineTab();
        // Same wheel move as in the first test; had the server accepted it, the row would show 高中.
        pickNextStage(mine);
        for (int i = 0; i < 50; i++) {   // the refusal comes back
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Both the shown stage and the saved partId keep the values from signIn after the refusal.
        assertEquals("初中", text(mine, R.id.tv_user_teach_item));
        assertEquals(Integer.valueOf(2), UserInfoManager.getInstance().getUserInfo().getPartId());
    }
}

/*
 * Drives LoginActivity and LoginWriteInfoActivity under Robolectric to check where the login
 * screen sends the user in three states: no saved user, a saved type 2 user with a token, and a
 * freshly signed-in type 1 user. setUp starts the servers through AppTestEnv, stores privacy
 * consent in the "setting" preferences, initialises the app and clears any saved user. tearDown
 * closes the opened activities through JobSteps and clears the saved user again. The third case
 * signs in over HTTP with signIn and post, saves the returned user and fills in the profile page.
 * It then reads the server's teacher record back with the same token to confirm what the app
 * submitted.
 */
package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.JobSteps.open;
import static com.elbevio.teacher.live.jobs.JobSteps.nextStarted;
import static com.elbevio.teacher.live.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.login.activity.LoginActivity;
import com.elbevio.teacher.live.ui.login.activity.LoginWriteInfoActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.event.SelectSchoolResultEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandIns;

/** The login screen routes a stored login; "enter" browses; a new teacher fills in the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Server handles returned by AppTestEnv.start(); signIn and the teacher/get check take their
     * hosts and SMS codes from it.
     */
    private StandIns standIns;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
        SPUtils.getInstance("setting").put("settingprivagr", true);   // consent given on the splash
        AppInitialize.getInstance().initAll(RuntimeEnvironment.getApplication());
        // Each run starts with no saved user, so the first LoginActivity has nothing to route.
        UserInfoManager.getInstance().clearUserInfo(false);
    }

    @After
    public void tearDown() throws Exception {
        JobSteps.closeAll();
        UserInfoManager.getInstance().clearUserInfo(false);   // local only: no account request left in flight
        AppTestEnv.forgetAccountSdk();
    }

    @Test
    public void storedLoginEnterAndProfile() throws Exception {
        // No stored login: the page stays; "enter" browses without login.
        LoginActivity login = open(LoginActivity.class, null);
        // With no saved user, nextStarted finds no activity started by opening the page, so it
        // returns null.
        assertNull(nextStarted(login));
        login.findViewById(R.id.tv_immediately_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // A valid stored teacher login goes straight to Main.
        UserInfoResult teacher = new UserInfoResult();
        // Type 2 with a token and an expiry of 3600 is accepted as a stored teacher login, so the
        // next open goes straight to Main.
        teacher.setUserType(2);
        teacher.setTalToken("token");
        teacher.setExpire(3600);
        UserInfoManager.getInstance().saveUserInfo(teacher);
        login = open(LoginActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // A signed-in user without profile (userType 1) is sent to fill it in.
        JSONObject user = signIn("13988880801");
        String token = user.getString("talToken");
        assertEquals(1, user.getIntValue("userType"));
        // Serialising and reparsing maps the server's JSON fields onto UserInfoResult before it is
        // saved as the local user.
        UserInfoManager.getInstance().saveUserInfo(JSON.parseObject(user.toJSONString(), UserInfoResult.class));
        login = open(LoginActivity.class, null);
        Intent writeInfo = nextStarted(login);
        assertEquals(LoginWriteInfoActivity.class.getName(), writeInfo.getComponent().getClassName());

        LoginWriteInfoActivity page = open(LoginWriteInfoActivity.class, writeInfo);
        ((android.widget.EditText) page.findViewById(R.id.et_input_name)).setText("赵老师");
        // Picks the middle-school stage; the server check below expects partId 2 for it.
        page.findViewById(R.id.tv_class_field_middle_school).performClick();
        // Posts a school-picker result on the select_school channel directly, so no picker screen
        // has to be opened; the page then shows the school name taken from this event.
        LiveEventBus.get("select_school").post(new com.google.gson.Gson().fromJson("{\"province\":{\"id\":11,\"name\":\"北京市\"},"
                + "\"city\":{\"id\":1101,\"name\":\"北京市\"},\"areas\":{\"id\":110108,\"name\":\"海淀区\"},"
                + "\"userSchool\":{\"id\":4,\"name\":\"海淀实验中学\",\"first\":\"H\"}}", SelectSchoolResultEvent.class));
        assertEquals("海淀实验中学", ((android.widget.TextView) page.findViewById(R.id.tv_select_school)).getText().toString());
        page.findViewById(R.id.bt_Login).performClick();
        // A one-element array lets the lambda hand back the Intent it found; the submit's answer
        // arrives later, so waitFor polls for it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(page)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Submitting the profile turns the saved local user into a teacher, type 2.
        assertEquals(2, (int) UserInfoManager.getInstance().getUserInfo().getUserType());

        // Reads the server's record with the sign-in token, which post sends as the tal_token
        // cookie.
        JSONObject saved = post(standIns.api.apiBase() + "teacher/get", "{}", token).getJSONObject("data");
        assertEquals("赵老师", saved.getString("userName"));
        assertEquals(2, saved.getIntValue("partId"));
        assertEquals(4, saved.getIntValue("schoolId"));
        assertEquals(110108, saved.getIntValue("areaId"));
        assertEquals(2, saved.getIntValue("userType"));   // Mine's later teacher/get keeps the login a teacher's
    }

    /** Signs the phone in on the stand-in account server and trades the code for the app's user. */
    private JSONObject signIn(String phone) throws Exception {
        String host = standIns.signInHost();
        post(host + "/v1/app/login/sms/send", "phone=" + phone, null);
        JSONObject login = post(host + "/v1/app/login/sms", "phone=" + phone + "&sms_code="
                + standIns.signIn.lastSmsCode(phone), null);
        // The SMS step answers a one-time code in data.code; teacher/login exchanges that code for
        // the app's user object.
        String code = login.getJSONObject("data").getString("code");
        return post(standIns.api.apiBase() + "teacher/login", "{\"code\":\"" + code + "\"}", null).getJSONObject("data");
    }

    /**
     * Posts body to url and parses the reply with fastjson; a body starting with "{" is sent as
     * JSON, anything else as a form, and a non-null token goes in the tal_token cookie. An HTTP
     * error status makes getInputStream throw, so the error reaches the caller instead of a parsed
     * body.
     */
    static JSONObject post(String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Cookie", "tal_token=" + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JSON.parseObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }
}

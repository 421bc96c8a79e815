package com.elbevio.teacher.live.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.common.params.JsonParamsUtils;
import com.elbevio.teacher.live.managers.TLConnectionManager;
import com.elbevio.teacher.live.ui.course.bean.CourseListBean;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.ITalAccRequestApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The app's Retrofit API as TLConnectionManager builds it, and the account SDK as the app calls it,
 * against the stand-in servers (stubs/standin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TLApiOnStandInTest {
    private StandIns standIns;

    /** The request headers carry the Wi-Fi address, which Robolectric's WifiManager holds none of. */
    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
    }

    /** The account SDK is a singleton initialised once: leave it as new for the next test. */
    @After
    public void forgetTheSdk() throws Exception {
        AppTestEnv.forgetAccountSdk();
    }

    private static RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return RequestBody.create(JsonParamsUtils.mapToJsonString(map), TLBaseRepository.getMediaType());
    }

    private static CourseListBean livePage(int page) {
        BaseResponse<CourseListBean> response = TLConnectionManager.getInstance().getApi().postCourseList(
                body("page", page, "timestamp", 0, "tab", 1, "listType", 0, "itemId", 0, "pageSize", 20)).blockingFirst();
        assertTrue(response.getMsg(), response.isSuccess());
        return response.getData();
    }

    @Test
    public void liveCourseListComesInPagesOfBeans() {
        CourseListBean first = livePage(1);
        assertEquals(20, first.getCourseList().size());
        assertTrue(first.isMore());
        CourseItemInfo item = first.getCourseList().get(0);
        assertEquals("期末复习：分数的运算", item.getTitle());
        assertEquals("李明", item.getTeacher());
        assertTrue(item.isLive() && item.isStatusEnable());
        assertTrue(item.getSchema(), item.getSchema().startsWith("xiaoyuan://xyApp?m=liveDetail&d="));

        CourseListBean second = livePage(2);
        assertEquals(2, second.getCourseList().size());
        assertFalse(second.isMore());
    }

    /** Keeps the one answer of an account SDK call. */
    static class Answer<T> extends TalAccApiCallBack<T> {
        T data;
        TalAccErrorMsg error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(TalAccErrorMsg errorMsg) {
            error = errorMsg;
        }

        Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 250 && data == null && error == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void smsCodeSignInTradesForTheTeacherThenTheAvatarUploads() throws Exception {
        TalAccSdk.getInstance().init("442202", RuntimeEnvironment.getApplication(),
                new TalAccSdkConfig().setDebug(true).setLog(true), TalAccTouristConfig.getDefault());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITalAccRequestApi api = TalAccApiFactory.getTalAccRequestApi();

        TalAccReq.SendSmsCodeReq send = new TalAccReq.SendSmsCodeReq();
        send.phone = "13912345678";
        send.use = "0";
        Answer<TalAccResp.StringResp> sent = new Answer<>();
        api.sendSmsCode(activity, send, sent);
        assertNotNull(sent.await().data);
        String code = standIns.signIn.lastSmsCode("13912345678");

        TalAccReq.LoginByCodeReq wrong = new TalAccReq.LoginByCodeReq();
        wrong.phone = "13912345678";
        wrong.code = code.equals("000000") ? "111111" : "000000";
        Answer<TalAccResp.TokenResp> refused = new Answer<>();
        api.loginByCode(activity, wrong, -1, 0, refused);
        assertEquals("验证码错误", refused.await().error.getMsg());

        TalAccReq.LoginByCodeReq right = new TalAccReq.LoginByCodeReq();
        right.phone = "13912345678";
        right.code = code;
        Answer<TalAccResp.TokenResp> login = new Answer<>();
        api.loginByCode(activity, right, -1, 0, login);
        TalAccResp.TokenResp token = login.await().data;
        assertEquals("13912345678", token.account);

        // The app trades the SDK's code for its user once; the spent code is refused.
        TLApi tlApi = TLConnectionManager.getInstance().getApi();
        UserInfoResult user = tlApi.code2Token(body("code", token.code, "clientId", "442202")).blockingFirst().getData();
        assertEquals(token.tal_token, user.getTalToken());
        assertEquals(Integer.valueOf(1), user.getUserType());
        assertFalse(tlApi.code2Token(body("code", token.code, "clientId", "442202")).blockingFirst().isSuccess());

        // The avatar goes up as multipart with the session's token and comes back from the URL answered.
        TalAccApiFactory.getTalAccSession().setModifiedToken(token.tal_token);
        File file = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(file.toPath(), bytes);
        TalAccReq.UploadAvatar upload = new TalAccReq.UploadAvatar();
        upload.filePath = file.getPath();
        upload.version = 2;
        Answer<TalAccResp.UploadAvatarResp> uploaded = new Answer<>();
        api.uploadAvatar(upload, uploaded);
        try (InputStream in = new URL(uploaded.await().data.avatar_url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}

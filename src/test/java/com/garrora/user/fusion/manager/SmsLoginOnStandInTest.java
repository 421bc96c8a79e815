package com.garrora.user.fusion.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The account SDK as the app calls it (SMS code login, avatar upload), on the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsLoginOnStandInTest {

    /** Keeps the one answer of an SDK call. */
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
    public void smsCodeLoginThenAvatarUpload() throws Exception {
        StandIns standIns = StandIns.start();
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
        assertFalse(token.tal_token.isEmpty());
        assertNotNull(standIns.signIn.tradeCode(token.code));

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

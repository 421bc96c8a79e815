package com.elbevio.teacher.live.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.login.activity.LoginActivity;
import com.elbevio.teacher.live.ui.login.activity.LoginWriteInfoActivity;
import com.elbevio.teacher.live.ui.login.activity.PhoneLoginActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Phone login, avatar upload and logout, from the login screen on the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    private StandIns standIns;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
        UserInfoManager.getInstance().clearUserInfo(false);
        SPUtils.getInstance(SPConstants.spName).put(SPConstants.privacySpName, true);
    }

    @After
    public void tearDown() throws Exception {
        UserInfoManager.getInstance().clearUserInfo(false);
        AppTestEnv.forgetAccountSdk();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** Logs phone in from the login screen; answers the activity started once the user is saved. */
    Intent phoneLogin(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();

        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        page.findViewById(R.id.tv_get_verify_code).performClick();
        await(() -> standIns.signIn.lastSmsCode(phone) != null && "发送验证码成功".equals(toast()));
        String code = standIns.signIn.lastSmsCode(phone);
        assertNotNull(code);

        // Without the agreement ticked the login is refused.
        ((EditText) page.findViewById(R.id.et_phone_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.bt_Login).performClick();
        assertEquals("请先勾选下方的协议", toast());

        // A wrong code shows the SDK's message and stays.
        page.findViewById(R.id.iv_check_select).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.bt_Login).performClick();
        await(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertTrue(!page.isFinishing());

        ((EditText) page.findViewById(R.id.et_phone_verify_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.bt_Login).performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void phoneLoginOpensMainForATeacherAndTheProfilePageForANewPhone() throws Exception {
        Intent main = phoneLogin("13800000001");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserInfoManager.getInstance().isLoginValid());
        assertEquals("王老师", UserInfoManager.getInstance().getUserInfo().getUserName());

        UserInfoManager.getInstance().clearUserInfo(false);
        Intent writeInfo = phoneLogin("13700000077");
        assertEquals(LoginWriteInfoActivity.class.getName(), writeInfo.getComponent().getClassName());
    }
}

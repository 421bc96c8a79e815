package com.elbevio.teacher.live.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Next launch: the stored profile (UserInfoResult.toString) reads back, so the teacher stays logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoManagerTest {

    @Test
    public void storedProfileReadsBackAndKeepsTheLogin() {
        Utils.init(RuntimeEnvironment.getApplication());
        UserInfoResult saved = new UserInfoResult();
        saved.setUserId(7);
        saved.setUserType(2);
        saved.setUserName("王老师");
        saved.setSchoolId(12);
        saved.setTalToken("token");
        saved.setExpire(7200);
        saved.setLastLoginTime(System.currentTimeMillis());
        SPUtils.getInstance("sp_file_login_name").put("key_login_info", saved.toString());

        UserInfoResult read = UserInfoManager.getInstance().getUserInfo();

        assertEquals("王老师", read.getUserName());
        assertEquals(Integer.valueOf(12), read.getSchoolId());
        assertEquals("token", read.getTalToken());
        assertTrue(UserInfoManager.getInstance().isLoginValid());
    }
}

/*
 * Exposes three LiveData fields for the login screen to observe, and forwards each request to a
 * single LoginRepository. The matching LiveData is passed along, so the repository's callbacks
 * write results straight into it. The repository is built lazily on the first request and reused
 * after that.
 */
package com.elbevio.teacher.live.ui.login.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.ui.login.bean.LoginBean;
import com.elbevio.teacher.live.ui.login.bean.LoginSendVerifyCodeBean;
import com.elbevio.teacher.live.ui.login.repository.LoginRepository;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

/**
 * 登录管理
 */
public class LoginViewModel extends ViewModel {

    private LoginRepository repository;

    public MutableLiveData<LoginBean> loginResult = new MutableLiveData<>();  // 登录
    public MutableLiveData<UserInfoResult> userInfoResult = new MutableLiveData<>();
    public MutableLiveData<LoginSendVerifyCodeBean> verifyCodeResult = new MutableLiveData<>();// 手机验证码


    /**
     * Every public request calls this first, and the null check keeps one repository for the
     * ViewModel's lifetime.
     */
    private void initRepository() {
        if (repository == null) {
            repository = new LoginRepository();
        }
    }

    /**
     * The result lands in userInfoResult, not in loginResult.
     */
    public void requestToken(String code) {
        initRepository();
        repository.requestCode2Token(userInfoResult, code);
    }

    /**
     * 手机登录
     *
     * @param phone    手机号码
     * @param code     验证码
     */
    public void login(Activity activity, String phone, String code) {
        initRepository();
        repository.requestLogin(activity, loginResult, phone, code);
    }

    /**
     * 手机获取验证码
     *
     * @param phone 手机号码
     */
    public void requestVerifyCode(Activity activity, String phone) {
        initRepository();
        repository.requestMobileVerifyCode(activity, verifyCodeResult, phone);
    }

}

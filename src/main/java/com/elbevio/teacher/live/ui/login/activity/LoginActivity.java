/*
 * Login entry screen. On creation it runs app initialization if that has not happened yet.
 * initData then routes by stored user state: a valid login goes to main, a stored user of type 1
 * goes to the info form, and anything else is logged out and stays here. The buttons enter main
 * directly, start the login page, or open the agreement and privacy pages in a browser. A non-null
 * user arriving on the "login_event" bus also moves the screen to main.
 */
package com.elbevio.teacher.live.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.databinding.ActivityLoginBinding;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;
import com.elbevio.teacher.live.utils.PageController;

/**
 * 说明：登录页面
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * 去编辑信息
     */
    private void openWriteInfoPage() {
        startActivity(new Intent(this, LoginWriteInfoActivity.class));
        finish();
    }

    /**
     * 进入主页面
     */
    private void goToMain() {
        onEvent("loginpage_enter");

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back in main does not
        // return here.
        finish();
    }

    /**
     * 开始登录
     */
    private void startLogin() {

        onEvent("loginpage_login");

        PageController.openLoginPage(mContext, true, null);
    }

    /**
     * 开启浏览器
     */
    private void openBrowser(String url) {
        BrowserActivity.startWebView(this, url);
    }

    /**
     * 处理登录事件
     */
    private void onLoginEvent(com.elbevio.teacher.live.ui.mine.bean.UserInfoResult userInfo) {
        // A null payload is ignored, so only a delivered user moves the screen on to main.
        if (userInfo != null) {
            ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    /**
     * 点击了进入
     */
    private void onEnterClick(View view) {
        goToMain();
    }

    /**
     * 点用户协议
     */
    private void onUserAgreementClick(View view) {
        openBrowser("https://static.example/webpage/agreement/userAgreement.html");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UserInfoResult result = UserInfoManager.getInstance().getUserInfo();
        boolean isValid = UserInfoManager.getInstance().isLoginValid();

        // Validity is checked before user type, so a valid login goes to main even when the stored
        // type is 1.
        if (isValid) {
            goToMain();
        } else if (result != null && result.getUserType() == 1) {
            openWriteInfoPage();
        } else {
            // This branch covers no stored user, or any type other than 1 without a valid login;
            // stored state is cleared and the login screen stays open.
            UserInfoManager.getInstance().logout();
        }
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();

        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the screen is destroyed.
        LiveEventBus.get("login_event", UserInfoResult.class).observe(this, result -> onLoginEvent(result));
    }

    @Override
    public void initListener() {
        super.initListener();

        // Debouncing drops rapid repeat taps, so one quick double tap cannot open main or a
        // browser twice.
        ClickUtils.applySingleDebouncing(binding.tvImmediatelyLogin, view -> onEnterClick(view));
        ClickUtils.applySingleDebouncing(binding.btLogin, view -> startLogin());
        ClickUtils.applySingleDebouncing(binding.tvUserAgreement, view -> onUserAgreementClick(view));
        ClickUtils.applySingleDebouncing(binding.tvUserPrivate, view -> openBrowser("https://static.example/webpage/agreement/privacy.html"));
    }

    @Override
    public void initViews(@Nullable View view) {

    }

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard keeps initialization from running again when this screen is created a second
        // time in the same process.
        if (!AppInitialize.getInstance().isInitialized()) {
            AppInitialize.getInstance().initAll(getApplication());
        }
    }
}

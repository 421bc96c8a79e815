/*
 * Runs a phone-number and SMS-code login screen. Text watchers format the number into groups of 3,
 * 4 and 4 digits and enable the code and login controls, a main-thread Handler drives a 60-second
 * resend countdown, and clicks hand requests to LoginViewModel. Results come back through three
 * LiveData observers: a code-send result starts the countdown, a login result asks for a token
 * with the returned code, and a user-info result saves the user and routes onward. The countdown
 * state is held in elapsedSeconds and the pending message 0, which the phone watcher also checks
 * before enabling the code button.
 */
package com.elbevio.teacher.live.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.databinding.ActivityPhoneLoginBinding;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.login.bean.LoginBean;
import com.elbevio.teacher.live.ui.login.bean.LoginSendVerifyCodeBean;
import com.elbevio.teacher.live.ui.login.viewmodel.LoginViewModel;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.draletix.sdk.utils.L;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

public class PhoneLoginActivity extends BaseActivity<ActivityPhoneLoginBinding> {

    private LoginViewModel loginViewModel;
    /**
     * Set from the saved user type in handleLoginSuccess; onDestroy clears UserInfoManager
     * listeners only when it is true.
     */
    private boolean isTeacher = false;
    /**
     * Both flags are updated by the watchers' afterTextChanged, and the login button is enabled
     * only while both are true.
     */
    private boolean hasCodeInput = false;
    private boolean hasPhoneInput = false;

    private TextView verifyCodeView;
    private Button loginButton;
    /**
     * countDownSeconds is the countdown length; elapsedSeconds counts ticks already shown and is
     * reset to 0 when the countdown ends.
     */
    private int countDownSeconds = 60;
    private int elapsedSeconds = 0;
    /**
     * Message 0 is a tick that reschedules itself every second, and a pending message 0 marks a
     * running countdown. Example: the first tick shows 60 and sets elapsedSeconds to 1, the
     * sixtieth shows 1, and the sixty-first finds 60 < 60 false and restores the get-code text.
     */
    private final Handler countDownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (verifyCodeView != null) {
                    if (elapsedSeconds < countDownSeconds) {
                        updateCountDownText(countDownSeconds - elapsedSeconds + "");


                        countDownHandler.sendEmptyMessageDelayed(0, 1000);
                        elapsedSeconds++;
                    } else {
                        //显示获取验证码
                        updateCountDownText(null);
                    }
                }
            }
        }
    };

    /**
     * Selected is set to the inverse of enabled, so a disabled button is selected and ignores
     * clicks.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        loginButton.setSelected(!enabled);
        loginButton.setClickable(enabled);
    }

    /**
     * A null or empty argument ends the countdown and restores the get-code label; any other value
     * is formatted into the login_count_down_text pattern by MessageFormat as its first argument.
     */
    private void updateCountDownText(String second) {
        if (TextUtils.isEmpty(second)) {
            elapsedSeconds = 0;
            setCountDownState(true);
            //显示获取验证码
            verifyCodeView.setText(getResources().getString(R.string.getVerifyCodeText));
            // setCountDownState(true) above clears selected and this call sets it again, so this
            // later call decides the final selected state.
            setVerifyCodeEnabled(true);
        } else {
            setCountDownState(false);
            String countDownText = getResources().getString(R.string.login_count_down_text);
            String result = MessageFormat.format(countDownText, second);
            verifyCodeView.setText(result);
        }
    }

    /**
     * Selected follows enabled directly here, the reverse of setCountDownState.
     */
    private void setVerifyCodeEnabled(boolean enabled) {
        verifyCodeView.setSelected(enabled);
        verifyCodeView.setClickable(enabled);
    }

    private void closePage() {
        finish();
    }

    /**
     * Removing any pending tick before sending one at once keeps a repeated request from running
     * two countdowns side by side.
     */
    private void startCountDown() {
        setCountDownState(false);
        countDownHandler.removeMessages(0);
        countDownHandler.sendEmptyMessage(0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Login starts disabled until both inputs hold text.
        setLoginButtonEnabled(false);
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        // The observers are bound to this activity's lifecycle, so LiveData delivers results only
        // while it is active.
        loginViewModel = ViewModelProviders.of(PhoneLoginActivity.this)
                .get(LoginViewModel.class);
        loginViewModel.verifyCodeResult.observe(this, loginSendVerifyCodeBean -> onSendVerifyCodeResult(loginSendVerifyCodeBean));
        loginViewModel.loginResult.observe(this, loginBean -> onLoginResult(loginBean));
        loginViewModel.userInfoResult.observe(this, userInfoResult -> onUserInfoResult(userInfoResult));
    }

    @Override
    public void initListener() {
        super.initListener();
        initTextWatchers();

        // 同意协议
        ClickUtils.applySingleDebouncing(binding.checkSelectIcon, view -> onAgreementCheckClick(view));
        //清除验证码
        binding.verifyCodeCloseIcon.setOnClickListener(v -> binding.verifyCodeInput.setText(""));
        //清除手机号码
        binding.phoneNumberCloseIcon.setOnClickListener(v -> binding.phoneNumberInput.setText(""));
        //打开协议
        ClickUtils.applySingleDebouncing(binding.userAgreementText, view -> onUserAgreementClick(view));
        ClickUtils.applySingleDebouncing(binding.userPrivateText, view -> onPrivacyClick(view));
        //获取验证码
        ClickUtils.applySingleDebouncing(verifyCodeView, view -> onVerifyCodeClick(view));
        //登录
        ClickUtils.applySingleDebouncing(binding.loginButton, view -> onLoginClick(view));
        //关闭页面
        binding.goBackIcon.setOnClickListener(view -> onCloseClick(view));
        // The get-code view stays disabled until the phone watcher sees a full 13-character
        // formatted number; this uses verifyCodeView, so initViews must already have assigned it.
        setVerifyCodeEnabled(false);
    }

    @Override
    public void initViews(@Nullable View savedInstanceState) {
        // These cached views are used by the handler and helper methods and must be set before
        // initListener runs.
        verifyCodeView = binding.getVerifyCodeText;
        loginButton = binding.loginButton;
        binding.checkSelectIcon.setSelected(false);
    }

    private void onCloseClick(View view) {
        closePage();
    }

    private void onAgreementCheckClick(View v) {
        // The agreement checkbox state is the view's selected flag, which onLoginClick reads
        // before allowing login.
        boolean isSelected = binding.checkSelectIcon.isSelected();
        L.INSTANCE.d("ivCheckSelect state=" + isSelected + ", !=" + (!isSelected));
        binding.checkSelectIcon.setSelected(!isSelected);
    }

    private void onUserAgreementClick(View v) {
        openBrowser("https://static0.cdn.example/webpage/agreement/userAgreement.html");
    }

    private void onPrivacyClick(View v) {
        openBrowser("https://static0.cdn.example/webpage/agreement/privacy.html");
    }

    private void onVerifyCodeClick(View v) {
        requestVerifyCode(v);
    }

    private void onLoginClick(View v) {
        // Login proceeds only while the agreement is checked; otherwise the keyboard is hidden and
        // a toast asks the user to check it.
        if (binding.checkSelectIcon.isSelected()) {
            doLogin(v);
        } else {
            hideKeyboard(v);
            ToastUtils.showLong("请先勾选下方的协议");
        }
    }

    private void initTextWatchers() {
        EditText etPhone = binding.phoneNumberInput;
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() != 0) {
                    // 将手机号格式化为 "xxx xxxx xxxx"
                    StringBuilder builder = new StringBuilder();
                    try {
                        for (int i = 0; i < s.length(); i++) {
                            // Characters at raw positions 3 and 8 are kept even when they are
                            // spaces, since the separators sit there; spaces anywhere else are
                            // dropped.
                            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                                builder.append(s.charAt(i));
                                // When the builder reaches length 4 or 9 with a digit last, a
                                // space goes in before that digit. Example: typing the fourth
                                // digit gives "1380"; after '0' is appended the builder is "1380",
                                // length 4, so it becomes "138 0".
                                if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                                    builder.insert(builder.length() - 1, ' ');
                                }
                            }
                        }

                        // setText re-enters this watcher; on that pass the text is already
                        // formatted, the strings match and the recursion stops.
                        if (!builder.toString().equals(s.toString())) {
                            // The cursor goes one past the edited position, moved by one for a
                            // space added or removed there. Example: for "1380" start is 3 and
                            // before is 0; builder.charAt(3) is a space, so index becomes 5, the
                            // end of "138 0".
                            int index = start + 1;
                            if (builder.length() >= index) {
                                if (builder.charAt(start) != ' ') {
                                    if (before == 1) {
                                        index--;
                                    }
                                } else if (before == 0) {
                                    index++;
                                } else {
                                    index--;
                                }
                            }

                            etPhone.setText(builder.toString());
                            etPhone.setSelection(index);
                        }

                    } catch (Exception e) {
                        // Exceptions from formatting or setSelection are printed and the text
                        // stays as typed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text shows the clear icon; the login button state is then
                // recomputed from both flags.
                hasPhoneInput = editable.toString().length() > 0 ? true : false;
                if (hasPhoneInput) {
                    binding.phoneNumberCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneNumberCloseIcon.setVisibility(View.GONE);
                }
                setLoginButtonEnabled(hasPhoneInput && hasCodeInput);

                // 13 characters is 11 digits plus the two separators; while a countdown tick is
                // pending, editing the number keeps the code button disabled.
                if (editable.toString().trim().length() == 13 && !countDownHandler.hasMessages(0)) {
                    setVerifyCodeEnabled(true);
                } else {
                    setVerifyCodeEnabled(false);
                }

            }
        });


        binding.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher for the code field, without formatting.
                hasCodeInput = editable.toString().length() > 0 ? true : false;
                if (hasCodeInput) {
                    binding.verifyCodeCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.verifyCodeCloseIcon.setVisibility(View.GONE);
                }
                setLoginButtonEnabled(hasPhoneInput && hasCodeInput);
            }
        });
    }

    private void hideKeyboard(View v) {
        KeyboardUtils.hideSoftInput(v);
    }

    private void openBrowser(String value) {
        BrowserActivity.startWebView(PhoneLoginActivity.this, value);
    }

    private void requestVerifyCode(View v) {
        Editable editable = binding.phoneNumberInput.getText();
        if (editable != null) {
            String phone = removeSpaces(editable);
            // Spaces are stripped first, so a formatted "138 0013 8000" passes as 11 digits.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                hideKeyboard(v);
                showLoadingDialog();
                loginViewModel.requestVerifyCode(mContext, phone);
            } else {
                ToastUtils.showShort("请输入正确的手机号");
            }
        }
    }

    @NotNull
    private String removeSpaces(Editable editable) {
        // replaceAll takes a regular expression; a single space matches only literal spaces.
        return editable.toString().replaceAll(" ", "");
    }

    /**
     * true leaves the view unselected and clickable; false makes it selected and unclickable while
     * the countdown runs.
     */
    private void setCountDownState(boolean enabled) {
        verifyCodeView.setSelected(!enabled);
        verifyCodeView.setClickable(enabled);
    }

    /**
     * Only a success with an empty message starts the countdown; a success carrying a message and
     * every failure just toast bean.getMsg().
     */
    private void onSendVerifyCodeResult(LoginSendVerifyCodeBean bean) {
        dismissLoadingDialog();
        if (bean.isSuccess()) {
            String msg = bean.getMsg();
            L.INSTANCE.d("loginSendVerifyCodeBeanMutableLiveData ：loginSendVerifyCodeBean.getMsg()=" + msg);
            if (TextUtils.isEmpty(msg)) {
                // 点击发送消息后的文字提示也在返回成功后做
                L.INSTANCE.d("获取验证码成功");
                startCountDown();
                ToastUtils.showLong("发送验证码成功");
                return;
            }
        }
        ToastUtils.showShort(bean.getMsg());
    }

    /**
     * Both fields non-empty sends the login; an empty phone gets its own toast, while an empty
     * code or a null Editable falls through to the generic message.
     */
    private void doLogin(View v) {
        Editable phoneEditable = binding.phoneNumberInput.getText();
        Editable verifyCodeEditable = binding.verifyCodeInput.getText();
        if (phoneEditable != null && verifyCodeEditable != null) {
            String phone = removeSpaces(phoneEditable);
            String verifyCode = verifyCodeEditable.toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
                showLoadingDialog();
                loginViewModel.login(mContext, phone, verifyCode);
                hideKeyboard(v);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号!");
                return;
            }
        }
        ToastUtils.showShort("请输入正确内容");
    }

    /**
     * On success the stored user data is cleared first; a non-empty msg is toasted and ends this
     * step, otherwise the returned code is passed to requestToken, and the flow continues in
     * onUserInfoResult when userInfoResult is posted.
     */
    private void onLoginResult(LoginBean bean) {
        dismissLoadingDialog();
        if (bean.isSuccess()) {
            String accountToken = bean.getAccount();
            String code = bean.getCode();
            String talToken = bean.getTalToken();
            String msg = bean.getMsg();

            // 清除用户数据
            UserInfoManager.getInstance().clearUserInfo(false);
            // Only whether each value arrived is logged, not the value itself.
            L.INSTANCE.d("Login：accountToken received=" + !TextUtils.isEmpty(accountToken) + ", code received=" + !TextUtils.isEmpty(code));

            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            } else {
                L.INSTANCE.d("通过验证码登陆成功，开始请求业务方接口");
                loginViewModel.requestToken(code);
            }
        } else {
            ToastUtils.showLong(bean.getMsg());
        }
    }

    /**
     * hasListeners is read before handleLoginSuccess clears and saves user info, and decides there
     * between notifying listeners and opening MainActivity; an empty error text falls back to a
     * fixed message.
     */
    private void onUserInfoResult(UserInfoResult userInfoResult) {
        dismissLoadingDialog();

        boolean hasListeners = UserInfoManager.getInstance().hasListeners();

        if (userInfoResult.isSuccess()) {
            L.INSTANCE.d("用户登录成功：userInfoResult=" + userInfoResult.toString());
            handleLoginSuccess(userInfoResult, hasListeners);
        } else {
            String errorInfo = userInfoResult.getErrorInfo();
            L.INSTANCE.d("用户登录失败：errorInfo=" + errorInfo);
            String msg = TextUtils.isEmpty(errorInfo) ? "获取用户信息失败" : errorInfo;
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always clears UserInfoManager listeners, while onDestroy clears them only after a
        // teacher login.
        super.onBackPressed();
        UserInfoManager.getInstance().clearListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops the handler from updating views after the activity is
        // destroyed.
        countDownHandler.removeMessages(0);
        if (isTeacher) {
            UserInfoManager.getInstance().clearListeners();
        }
    }

    /**
     * userType 2 marks a teacher: the result is posted on the login_event bus, then MainActivity
     * starts when no listeners were registered, or the registered listeners are notified. Any
     * other type opens LoginWriteInfoActivity, and every path finishes this page.
     */
    private void handleLoginSuccess(UserInfoResult userInfoResult, boolean hasListeners) {
        onEvent("loginsuccess");

        UserInfoManager.getInstance().clearUserInfo(false);
        UserInfoManager.getInstance().saveUserInfo(userInfoResult);

        isTeacher = userInfoResult.getUserType() == 2;
        if (isTeacher) {
            // 直播教研的老师
            LiveEventBus.get("login_event").post(userInfoResult);
            if (!hasListeners) {
                MainActivity.start(mContext, true);
            } else {
                UserInfoManager.getInstance().notifyLoginSuccess(userInfoResult);
            }
        } else {
            // 不是直播老师的，进入用户信息完善界面
            startActivity(new Intent(mContext, LoginWriteInfoActivity.class));
        }

        closePage();
    }
}

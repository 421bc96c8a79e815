/*
 * Lets the user edit their name. The current name arrives as an intent extra and is shown in an
 * edit field with the cursor at its end, and a delayed task raises the soft keyboard. Tapping the
 * title bar's right text checks the trimmed input and sends it through
 * CommonUpdateUserInfoViewModel, whose result handleUpdateResult receives. On success the trimmed
 * name is posted on the "user_info" event channel and the screen closes. The clear icon empties
 * the field, and the TextWatcher callbacks show or hide that icon as the text changes.
 */
package com.elbevio.teacher.live.ui.mine.page.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.view.BaseViewModelActivity;
import com.elbevio.teacher.live.databinding.ActivityUpdateUserNameBinding;
import com.elbevio.teacher.live.ui.common.viewmodel.CommonUpdateUserInfoViewModel;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.event.UpdateUserInfoChangedEvent;
import com.elbevio.teacher.live.ui.mine.view.ParamsUtils;
import com.elbevio.teacher.live.ui.mine.viewmodel.UpdateUserNameViewModel;
import com.elbevio.teacher.live.utils.ActivityUtils;
import com.draletix.common.statusbar.StatusBarManager;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.ViewUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpdateUserNameActivity extends BaseViewModelActivity<ActivityUpdateUserNameBinding, UpdateUserNameViewModel>
    implements View.OnClickListener, TextWatcher {

    private final String titleText = "修改姓名";
    private final String saveText = "保存";
    private final String hintText = "输入名字不能少于两个字";
    private AppCompatEditText nameEditText;
    private AppCompatImageView clearButton;
    /**
     * Created in initViews and reused for every keyboard request, so removeCallbacks can cancel an
     * earlier pending post of the same instance.
     */
    private KeyboardShowTask keyboardShowTask;
    /**
     * This is the screen's own instance, built in initLifecycleObserve apart from the generic
     * screen view model; its result LiveData drives handleUpdateResult.
     */
    private CommonUpdateUserInfoViewModel updateUserInfoViewModel;

    private String getInputName() {
        // Reads through binding, which is the same view that initViews stores in nameEditText.
        return TextUtil.nullToEmpty(binding.nameEditText.getText().toString());
    }

    private void handleUpdateResult(BaseBean bean) {
        // The dialog is dismissed before branching, so the loading dialog opened in submitName
        // closes on both success and failure.
        dismissLoadingDialog();
        if (bean.isSuccess()) {
            UpdateUserInfoChangedEvent event = new UpdateUserInfoChangedEvent();
            // The name is read again from the field when the response arrives, then trimmed; it
            // matches what submitName sent unless the text changed while loading.
            event.setValue(TextUtil.trim(getInputName()));
            // UserInfoActivity observes this same "user_info" key with UpdateUserInfoChangedEvent
            // and copies the value into its name label.
            LiveEventBus.get("user_info").post(event);
            if (nameEditText != null) {
                KeyboardUtils.hideSoftInput(nameEditText);
            }
            finish();
        } else {
            // On failure the screen stays open with the text intact, so the user can tap save
            // again.
            ToastUtils.showLong(bean.getErrorInfo());
        }
    }

    /**
     * Validation trims first: " 张 " trims to one character and is rejected with the hint, while
     * "张三" passes. The value set on the params is the trimmed field text.
     */
    private void submitName() {
        String inputName = getInputName();
        if (TextUtil.trim(inputName).length() < 2) {
            ToastUtils.showLong(hintText);
            return;
        }
        showLoadingDialog();
        // Only the user name is set on the default params; every other field is whatever
        // ParamsUtils supplies.
        UserInfoResult params = ParamsUtils.getDefaultUserInfo();
        params.setUserName(TextUtil.trim(inputName));
        // Nothing is returned here: the response arrives later through the getUserInfoData
        // observer registered in initLifecycleObserve.
        updateUserInfoViewModel.updateUserInfo(params);
    }

    //================================================================================
    // 静态模式传参
    //================================================================================

    public static void start(Activity activity, String userName) {
        Intent intent = new Intent(activity, UpdateUserNameActivity.class);
        // initViews reads this same key; a null name leaves the field empty.
        intent.putExtra("key_user_name", userName);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    //================================================================================
    // 对外方法
    //================================================================================

    public boolean hasInput() {
        // Returns TextUtil.isInputEmpty for the field, so afterTextChanged treats true as the
        // empty case.
        return TextUtil.isInputEmpty(nameEditText);
    }

    public void requestFocusAndShowKeyboard() {
        // setFocusable(true) runs before requestFocus, so the field can take focus even if it was
        // not focusable.
        nameEditText.setFocusable(true);
        nameEditText.requestFocus();

        // Removing any pending task first keeps repeated calls from queuing several keyboard
        // shows; the task runs 200 ms later on the view's handler.
        nameEditText.removeCallbacks(keyboardShowTask);
        nameEditText.postDelayed(keyboardShowTask, 200);
    }

    //================================================================================
    // 输入框内容监听
    // TextWatcher
    //================================================================================

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the clear icon and any text shows it; clearing through the icon
        // triggers this callback and hides the icon again.
        if (hasInput()) {
            ViewUtil.gone(clearButton);
        } else {
            ViewUtil.visible(clearButton);
        }
    }

    //================================================================================
    // 重写父类方法
    //================================================================================

    @Override
    protected boolean isStatusBarEnabled() {
        // initData sets up the status bar itself through StatusBarManager instead.
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarManager.getInstance().initStatusbar(this, R.color.app_white);
        binding.titleBar.titleText.setText(titleText);
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        updateUserInfoViewModel = new CommonUpdateUserInfoViewModel();
        updateUserInfoViewModel.initRepository();
        updateUserInfoViewModel.getUserInfoData().observe(this, this::handleUpdateResult);
        // Depends on initViews having already run, since it uses nameEditText and
        // keyboardShowTask.
        requestFocusAndShowKeyboard();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initViews(@NotNull View view) {
        // The back button, the save text and the clear icon all route to onClick, which dispatches
        // on view id.
        binding.titleBar.backButton.setOnClickListener(this);
        TextView rightNameTV = binding.titleBar.tvRightName;
        ViewUtil.visible(rightNameTV);
        rightNameTV.setText(saveText);
        rightNameTV.setOnClickListener(this);

        nameEditText = binding.nameEditText;
        clearButton = binding.closeIcon;
        nameEditText.addTextChangedListener(this);
        clearButton.setOnClickListener(this);

        String userName = getIntent().getStringExtra("key_user_name");
        nameEditText.setText(userName);
        // Places the cursor after the last character; for example, a four-character name puts it
        // at index 4.
        nameEditText.setSelection(TextUtil.length(TextUtil.getText(nameEditText)));

        keyboardShowTask = new KeyboardShowTask();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_right_name:
                submitName();
                break;

            case R.id.iv_edit_close:
                // Setting empty text fires afterTextChanged, which hides the clear icon.
                nameEditText.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class KeyboardShowTask implements Runnable {
        @Override
        public void run() {
            // The task runs after a delay, so it skips the keyboard if the screen has started
            // finishing by then.
            if (!isFinishing() && nameEditText != null) {
                KeyboardUtils.showSoftInput(nameEditText);
            }
        }
    }
}

/*
 * Form shown after login for a user who must complete a profile: a name, a school picked on a
 * separate screen, and one of three school stages. The school arrives through the "select_school"
 * bus event and is kept in selectedSchool, while the stage toggles keep at most one of three views
 * selected. Submitting validates the form, builds a UserInfoResult from the name, the stage and
 * the chosen school's province, city, area and school ids, and sends it through
 * CommonUpdateUserInfoViewModel. A successful result marks the stored user as type 2, posts
 * "login_event", and then either opens main or notifies registered listeners before closing.
 */
package com.elbevio.teacher.live.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.databinding.ActivityLoginWriteInfoBinding;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.common.viewmodel.CommonUpdateUserInfoViewModel;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.event.SelectSchoolResultEvent;
import com.elbevio.teacher.live.ui.mine.page.activity.SelectUserSchoolActivity;
import com.draletix.sdk.utils.L;

import org.jetbrains.annotations.NotNull;

/**
 * 说明：登录后编辑信息
 */
public class LoginWriteInfoActivity extends BaseActivity<ActivityLoginWriteInfoBinding> {

    /**
     * These are stage codes, and the selected one is sent as partId; noPart (0) means nothing is
     * chosen, which submitInfo rejects with its <= 0 check.
     */
    private final int noPart = 0;
    private final int partOne = 1;
    private final int partTwo = 2;
    private final int partThree = 3;

    /**
     * These are assigned from the binding in initViews; selectPart and getSelectedPart depend on
     * them being set first.
     */
    private TextView stageOneView;
    private TextView stageTwoView;
    private TextView stageThreeView;

    /**
     * Holds the last school picked; it stays null until a "select_school" event arrives.
     */
    private SelectSchoolResultEvent selectedSchool;
    private CommonUpdateUserInfoViewModel viewModel;

    /**
     * 获得选中的学段
     *
     * @return 选中的学段，未选中时为0
     */
    private int getSelectedPart() {
        // Views are checked in order one, two, three, so the lowest selected stage wins, though
        // selectPart keeps only one selected.
        if (stageOneView.isSelected()) {
            return partOne;
        } else if (stageTwoView.isSelected()) {
            return partTwo;
        } else if (stageThreeView.isSelected()) {
            return partThree;
        }
        return noPart;
    }

    /**
     * 学校选择完成事件
     */
    @NotNull
    private Observer<SelectSchoolResultEvent> schoolObserver() {
        return resultEvent -> showSchool(resultEvent);
    }

    /**
     * 选中了某个分类
     */
    private void selectPart(int part) {
        // For example, selectPart(partTwo) selects view two, clears view one, and falls through to
        // the shared clear of view three. partThree returns early so that shared clear does not
        // undo its own selection, and any other value, such as noPart, clears all three.
        if (part == partOne) {
            stageOneView.setSelected(true);
            stageTwoView.setSelected(false);
        } else if (part == partTwo) {
            stageOneView.setSelected(false);
            stageTwoView.setSelected(true);
        } else if (part == partThree) {
            stageOneView.setSelected(false);
            stageTwoView.setSelected(false);
            stageThreeView.setSelected(true);
            return;
        } else {
            stageOneView.setSelected(false);
            stageTwoView.setSelected(false);
        }
        stageThreeView.setSelected(false);
    }

    /**
     * 显示选中的学校
     */
    private void showSchool(SelectSchoolResultEvent resultEvent) {
        // The displayed name and the stored event are updated together, so the text on screen
        // matches the ids that get submitted.
        if (resultEvent != null) {
            String schoolName = resultEvent.getUserSchool().getName();
            binding.selectSchoolText.setText(schoolName);
            selectedSchool = resultEvent;
        }
    }

    /**
     * 更新信息的结果
     */
    private void onUpdateResult(BaseBean resultBean) {
        // The server message is shown for both success and failure; only success continues below.
        ToastUtils.showShort(resultBean.getErrorInfo());

        if (resultBean.isSuccess()) {
            UserInfoResult userInfo = UserInfoManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // Type 2 takes the user out of LoginActivity's type-1 branch, which routes users
                // back to this form.
                userInfo.setUserType(2);
                UserInfoManager.getInstance().saveUserInfo(userInfo);
            }
            //发一下登录事件
            postLoginEvent();
            //结束登录流程
            finishLogin(userInfo);
        }
    }

    /**
     * 选择学校
     */
    private void onSelectSchoolClick(View view) {
        SelectUserSchoolActivity.start(this);
    }

    /**
     * 选中了第一个学段
     */
    private void onStageOneClick(View view) {
        selectPart(partOne);
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        Editable teacherNameText = binding.nameInput.getText();
        CharSequence teacherSchoolText = binding.selectSchoolText.getText();

        // This first check catches an empty name field or no school chosen. The trimmed check
        // below catches short names: for example, " A " trims to "A", which has length 1 and is
        // rejected.
        if (TextUtils.isEmpty(teacherNameText) || TextUtils.isEmpty(teacherSchoolText)) {
            ToastUtils.showShort("请输入名字或选择学校");
            return;
        }

        String teacherName = teacherNameText.toString().trim();
        String teacherSchool = teacherSchoolText.toString();
        int classField = getSelectedPart();

        if (TextUtils.isEmpty(teacherName) || teacherName.length() < 2) {
            ToastUtils.showShort("输入名字不能少于两个字");
        } else if (classField <= 0) {
            ToastUtils.showShort("请选择学段");
        } else {
            L.INSTANCE.d("相关信息是：teacherName=" + teacherName + ", teacherSchool=" + teacherSchool
                    + ", classField=" + classField);

            // The ids are read from the received school event, not from the displayed text, so the
            // request is only sent once an event has arrived.
            if (selectedSchool != null) {
                UserInfoResult userInfoResult = new UserInfoResult();
                userInfoResult.setUserName(teacherName);
                userInfoResult.setProvinceId(selectedSchool.getProvince().getId());
                userInfoResult.setCityId(selectedSchool.getCity().getId());
                userInfoResult.setAreaId(selectedSchool.getAreas().getId());
                userInfoResult.setSchoolId(selectedSchool.getUserSchool().getId());
                userInfoResult.setPartId(classField);

                viewModel.updateUserInfo(userInfoResult);
            }
        }
    }

    /**
     * 结束登录，进入主页
     */
    private void finishLogin(UserInfoResult userInfo) {
        //关闭登录页面
        LiveEventBus.get("login_in_success_close_login_activity").post(true);

        // With no listeners registered, this screen opens main itself; otherwise it hands the
        // user, which may be null, to the listeners instead.
        if (!UserInfoManager.getInstance().hasListeners()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            //未结束上页面，回调登录成功
            UserInfoManager.getInstance().notifyLoginSuccess(userInfo);
        }

        finish();
    }

    /**
     * 发送登录事件
     */
    private void postLoginEvent() {
        // The posted payload is a fresh object with only the success flag set, not the stored
        // user; LoginActivity's observer only checks that it is non-null.
        UserInfoResult userInfo = new UserInfoResult();
        userInfo.setSuccess(true);

        LiveEventBus.get("login_event").post(userInfo);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();

        LiveEventBus.get("select_school", SelectSchoolResultEvent.class).observe(this, schoolObserver());

        // The view model and its repository are set up here, before any submit can call
        // updateUserInfo.
        viewModel = ViewModelProviders.of(this).get(CommonUpdateUserInfoViewModel.class);
        viewModel.initRepository();
        viewModel.getUserInfoData().observe(this, baseBean -> onUpdateResult(baseBean));
    }

    @Override
    public void initListener() {
        super.initListener();

        ClickUtils.applySingleDebouncing(binding.selectSchoolText, view -> onSelectSchoolClick(view));
        ClickUtils.applySingleDebouncing(binding.loginButton, view -> submitInfo());

        binding.smallSchoolText.setOnClickListener(view -> onStageOneClick(view));
        // The stage toggles use plain listeners, because repeated taps only reselect the same
        // stage.
        binding.middleSchoolText.setOnClickListener(view -> selectPart(partTwo));
        binding.bigSchoolText.setOnClickListener(view -> selectPart(partThree));
    }

    @Override
    public void initViews(@Nullable View view) {
        stageOneView = binding.smallSchoolText;
        stageTwoView = binding.middleSchoolText;
        stageThreeView = binding.bigSchoolText;

        // The form starts with all three stages cleared, so the user has to choose one before
        // submitting.
        selectPart(noPart);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Leaving the form with back abandons the partial login by clearing the stored user state.
        UserInfoManager.getInstance().logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Listeners are dropped whenever this screen is destroyed, whether after finishLogin has
        // notified them or after back.
        UserInfoManager.getInstance().clearListeners();
    }
}

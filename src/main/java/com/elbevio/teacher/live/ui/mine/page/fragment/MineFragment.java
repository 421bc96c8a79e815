/*
 * Runs the "mine" profile page. On setup it reads the login state from UserInfoManager, shows the
 * matching views and, when logged in, asks MineViewModel for fresh profile data, with a spinner
 * shown until the observed result arrives. Edits made on other screens (school, name, avatar,
 * login) arrive as LiveEventBus events under fixed keys; each handler patches the shared userInfo
 * field in place and most then write it back to UserInfoManager. Part changes go through
 * CommonUpdateUserInfoViewModel and are applied locally only after a successful reply. Tap
 * counters on the two version views unlock a dialog that flips a stored environment flag and exits
 * the app.
 */
package com.elbevio.teacher.live.ui.mine.page.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.view.BaseViewModelFragment;
import com.elbevio.teacher.live.common.bean.TeachPart;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.databinding.FragmentMineBinding;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.common.viewmodel.CommonUpdateUserInfoViewModel;
import com.elbevio.teacher.live.ui.home.viewmodel.PageViewModel;
import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.Province;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.elbevio.teacher.live.ui.mine.dialog.SelectTeachBottomDialog;
import com.elbevio.teacher.live.ui.mine.dialog.UserLogoutTipsDialog;
import com.elbevio.teacher.live.ui.mine.event.SelectSchoolResultEvent;
import com.elbevio.teacher.live.ui.mine.event.UpdateUserInfoChangedEvent;
import com.elbevio.teacher.live.ui.mine.event.UploadUserAvatarChangedEvent;
import com.elbevio.teacher.live.ui.mine.page.activity.SelectUserSchoolActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UserCollectActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UserInfoActivity;
import com.elbevio.teacher.live.ui.mine.viewmodel.MineViewModel;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;
import com.elbevio.teacher.live.utils.AppInfoUtil;
import com.elbevio.teacher.live.utils.PageController;
import com.elbevio.teacher.live.view.page.loading.PageLoadingView;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.VglpUtil;
import com.draletix.common.utils.ViewUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class MineFragment extends BaseViewModelFragment<FragmentMineBinding, MineViewModel>
        implements View.OnClickListener {
    /**
     * Created in onCreate and given the section index taken from the arguments.
     */
    private PageViewModel pageViewModel;
    /**
     * Working copy of the profile. It starts empty in initData, is replaced by the cached copy in
     * initViews and by each successful load, and is changed in place by the event handlers.
     */
    private UserInfoResult userInfo;
    /**
     * True between onResume and onPause, and also set by setUserVisibleHint. Loading teach parts
     * and showing their dialog both require it.
     */
    private boolean pageVisible;
    /**
     * Both tap counters are compared against this value, 10.
     */
    private int unlockTapThreaHold = 10;
    /**
     * Counts taps on appVersionText and is never reset, so once it reaches the threshold every
     * further tap acts again.
     */
    private int versionTapCount = 0;
    /**
     * Counts taps on appVersionItem; reaching the threshold sets debugUnlocked.
     */
    private int logoTapNumber = 0;
    /**
     * Once set, this stays true for the life of the fragment.
     */
    private boolean debugUnlocked = false;
    /**
     * Stays null until initLoadingView runs, which is why show and hide check it first.
     */
    private PageLoadingView loadingView;
    private CommonUpdateUserInfoViewModel updateUserInfoViewModel;
    /**
     * Holds the last part sent to the server so that onPartUpdated can apply it when the reply
     * arrives.
     */
    private TeachPart selectedPart;

    @Override
    protected void showLoadingPage() {
        // Does nothing if the spinner has not been built yet.
        if (loadingView != null) {
            loadingView.show();
        }
    }

    private void initLoadingView(FrameLayout loadingContainer) {
        loadingView = new PageLoadingView(getActivity());
        // The spinner is sized from 40 on both sides through SizeUtils.dp2px and centred in its
        // container.
        loadingContainer.addView(loadingView, VglpUtil.frameLayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40), Gravity.CENTER));
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starting with an empty object lets the bus handlers mutate userInfo before the first
        // load arrives.
        userInfo = new UserInfoResult();
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        // This must run before observeUpdateUserInfo, which reads LiveData from the view model
        // created here.
        initUserInfoViewModel();
        observeUpdateUserInfo();
        observeUserInfo();
        observeTeachList();
    }

    @Override
    public void initListener() {
        // Each of these views routes through onClick, which checks the login state first. The two
        // version views use their own lambdas, so they respond even when logged out.
        binding.logoutText.setOnClickListener(this);
        binding.loginText.setOnClickListener(this);
        binding.userAvatar.setOnClickListener(this);
        binding.schoolItem.setOnClickListener(this);
        binding.teachItem.setOnClickListener(this);
        binding.collectItem.setOnClickListener(this);
        binding.dataItem.setOnClickListener(this);
        binding.userNameText.setOnClickListener(this);
        binding.userSchoolText.setOnClickListener(this);
        binding.feedbackItem.setOnClickListener(this);
        binding.userAgreementItem.setOnClickListener(this);
        binding.userPrivacyItem.setOnClickListener(this);
        binding.appVersionText.setOnClickListener(v -> onVersionTap(v));
        binding.appVersionItem.setOnClickListener(v -> onLogoTap(v));


        // The bus observers use the fragment as lifecycle owner, so events are delivered only
        // while it is active.
        observeLogin();
        observeSchoolSelect();
        observeUserNameChange();
        observeAvatarChange();
    }

    @Override
    public void initViews(View view) {
        initLoadingView(binding.loadingContainer);
        showVersion();

        // 判断登录状态
        boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        if (isLogin) {
            // The cached info is bound at once. showLoggedInView also starts a server load, so the
            // fields refresh when observeUserInfo delivers the result.
            showLoggedInView();
            UserInfoResult result = UserInfoManager.getInstance().getUserInfo();
            userInfo = result;
            bindUserInfo(result);  // 绑定用户信息
        } else {
            showLoggedOutView();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // 判断登录状态,未登录时进入登录页面
        boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        // When logged out, a tap on any registered view opens login. When logged in, the view id
        // selects the action, and ids outside the switch do nothing.
        if (isLogin) {

            switch (v.getId()) {

                case R.id.tv_login:
                    openLogin();
                    break;

                case R.id.tv_logout:
                    UmengAgent.onEvent("mypage_logout_click");
                    showLogoutTips();
                    break;

                case R.id.cl_school_item:
                case R.id.tv_user_school: // 用户学校
                    UmengAgent.onEvent("mypage_school_click");
                    openSchoolSelect();
                    break;

                case R.id.cl_teach_item: // 用户所属部门
                    UmengAgent.onEvent("mypage_learning_click");
                    handleTeachItemClick();
                    break;

                case R.id.tv_user_name:
                case R.id.iv_user_avatar: // 用户头像点击
                    UmengAgent.onEvent("mypage_head_click");
                    openUserInfo();
                    break;

                case R.id.cl_collect_item: // 我的收藏
                    UmengAgent.onEvent("mypage_collection_click");
                    openCollect();
                    break;

                case R.id.cl_data_item:  // 个人资料
                    UmengAgent.onEvent("mypage_detail_click");
                    openUserInfo();
                    break;

                case R.id.cl_feedback_item: // 意见反馈
                    openFeedback();
                    break;

                case R.id.cl_user_agreement_item: // 用户协议
                    String userAgreement = "https://static.example/webpage/agreement/userAgreement.html";
                    // Both agreement pages open in BrowserActivity through openWebPage.
                    openWebPage(userAgreement);
                    break;
                case R.id.cl_user_privacy_item:  // 隐私协议
                    String userPrivacyUrl = "https://static.example/webpage/agreement/privacy.html";
                    openWebPage(userPrivacyUrl);
                    break;
            }
        } else {
            // 判断登录状态
            openLogin();
        }
    }

    private void handleTeachItemClick() {
        // The spinner shown here is hidden by onTeachListChanged once teachParts emits.
        if (isPageVisible()) {
            // 显示loading状态
            showLoadingPage();
            getViewModel().loadTeachParts();
        }
    }

    /**
     * 打开用户学校列表
     */
    private void openSchoolSelect() {
        SelectUserSchoolActivity.start(getActivity());
    }

    /**
     * 更新部门
     *
     * @param teachPart part
     */
    private void updatePart(TeachPart teachPart) {
        // Picking the part that is already shown sends nothing. Parts are compared by name, not
        // id; for example, current "Math" and chosen "Math" returns here.
        if (TextUtil.equals(teachPart.getPartName(), userInfo.getPartName())) {
            return;
        }
        this.selectedPart = teachPart;
        // The request carries only the part name and id, in a fresh object. userInfo itself
        // changes later, in onPartUpdated.
        UserInfoResult result = new UserInfoResult();
        result.setPartName(teachPart.getPartName());
        result.setPartId(teachPart.getPartId());
        updateUserInfoViewModel.updateUserInfo(result);
    }

    /**
     * 展示用户信息
     */
    private void bindUserInfo(UserInfoResult userInfoResult) {
        // A null result leaves every view unchanged.
        if (userInfoResult != null) {
            binding.userNameText.setText(userInfoResult.getUserName());
            binding.userSchoolText.setText(userInfoResult.getSchoolName());
            binding.userSchoolItemText.setText(userInfoResult.getSchoolName());
            binding.userTeachItemText.setText(userInfoResult.getPartName());
            loadAvatar(userInfoResult.getAvatarUrl());
        }
    }

    /**
     * 加载头像
     *
     * @param avatar avatar
     */
    private void loadAvatar(String avatar) {
        // An empty URL falls back to the bundled default image with no crop; a remote URL is
        // loaded with a circle crop.
        if (TextUtil.isEmpty(avatar)) {
            Glide.with(this)
                    .load(R.mipmap.ic_default_mine_head_photo)
                    .into(binding.userAvatar);
        } else {
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            TLImageLoaderManager.getInstance().loadUrlWithOptions(context, avatar, requestOptions, binding.userAvatar);
        }
    }

    /**
     * 进入用户信息页面
     */
    private void openUserInfo() {
        // Passes the current name and avatar taken from userInfo.
        UserInfoActivity.start(getActivity(), userInfo.getUserName(), userInfo.getAvatarUrl());
    }

    /**
     * 进入用户收藏入口
     */
    private void openCollect() {
        UserCollectActivity.start(getActivity());
    }

    /**
     * 进入登录页面
     */
    private void openLogin() {
        PageController.navigateToLogin(getActivity(), false);
    }

    /**
     * 未登录UI设置
     */
    private void showLoggedOutView() {
        // userTeachItemText is not hidden here; it is only emptied below.
        ViewUtil.gone(binding.userSchoolText);     // 控制子view隐藏
        ViewUtil.gone(binding.userNameText);     // 控制子view隐藏
        ViewUtil.gone(binding.logoutText);     // 控制子view隐藏
        ViewUtil.gone(binding.userSchoolItemText);     // 控制子view隐藏
        ViewUtil.visible(binding.loginText);     // 显示view


        // Texts are cleared so stale values cannot reappear when the views are made visible at the
        // next login.
        binding.userNameText.setText("");
        binding.userSchoolText.setText("");
        binding.userSchoolItemText.setText("");
        binding.userTeachItemText.setText("");
        Glide.with(this)
                .load(R.mipmap.ic_default_mine_head_photo)
                .into(binding.userAvatar);
    }

    /**
     * 登录UI设置
     */
    private void showLoggedInView() {
        ViewUtil.gone(binding.loginText);
        ViewUtil.visible(binding.logoutText);
        ViewUtil.visible(binding.userNameText);
        ViewUtil.visible(binding.userSchoolText);
        ViewUtil.visible(binding.userSchoolItemText);

        // Each call starts a fresh server load. onUserInfoLoaded hides the spinner on both success
        // and failure.
        showLoadingPage();
        getViewModel().loadUserInfo();
    }

    private void showLogoutTips() {
        UserLogoutTipsDialog dialog = new UserLogoutTipsDialog(getActivity());
        dialog.show();
        // The listener is attached after show; confirming in the dialog runs logout.
        dialog.setOnListener(() -> {
            logout();
        });
    }

    private void logout() {
        // The views are reset before UserInfoManager ends the session.
        showLoggedOutView();
        UserInfoManager.getInstance().logoutUser();
    }

    private boolean isPageVisible() {
        return pageVisible;
    }

    /**
     * 监听用户信息
     */
    private void observeUserInfo() {
        // Emissions are delivered only while this fragment's lifecycle is active.
        getViewModel().userInfo.observe(this, result -> {
            onUserInfoLoaded(result);
        });
    }

    private void onUserInfoLoaded(UserInfoResult result) {
        // On failure, the previous userInfo is kept and the error text carried by the result is
        // shown.
        if (result.isSuccess()) {
            userInfo = result;
            UserInfoManager.getInstance().updateUserInfo(userInfo);
            bindUserInfo(userInfo);
        } else {
            ToastUtils.showLong(result.getErrorInfo());
        }
        // Ensures userInfo is never left null, because the bus handlers call setters on it
        // directly.
        if (userInfo == null) {
            userInfo = new UserInfoResult();
        }
        hideLoading();
    }

    /**
     * 用户头像刷新
     */
    private void observeAvatarChange() {
        // An avatar event updates the in-memory copy and the cache, then reloads the image through
        // loadAvatar, so an empty URL shows the default picture.
        LiveEventBus
                .get("user_avatar", UploadUserAvatarChangedEvent.class)
                .observe(this, new Observer<UploadUserAvatarChangedEvent>() {
                    @Override
                    public void onChanged(@Nullable UploadUserAvatarChangedEvent uploadUserAvatarChangedEvent) {
                        if (uploadUserAvatarChangedEvent == null) {
                            return;
                        }
                        userInfo.setAvatarUrl(uploadUserAvatarChangedEvent.getAvatarUrl());
                        UserInfoManager.getInstance().updateUserInfo(userInfo);
                        loadAvatar(uploadUserAvatarChangedEvent.getAvatarUrl());
                    }
                });
    }

    /**
     * 监听学校更新
     */
    private void observeSchoolSelect() {
        LiveEventBus
                .get("select_school", SelectSchoolResultEvent.class).observe(this, new Observer<SelectSchoolResultEvent>() {
            @Override
            public void onChanged(@Nullable SelectSchoolResultEvent selectSchoolResultEvent) {
                // School, province, city and area are each optional; only the parts that are
                // present overwrite userInfo, but the cache is written in every case.
                if (selectSchoolResultEvent == null) {
                    return;
                }
                UserSchool schoolInfo = selectSchoolResultEvent.getUserSchool();
                if (schoolInfo != null) {
                    binding.userSchoolText.setText(schoolInfo.getName());
                    binding.userSchoolItemText.setText(schoolInfo.getName());
                    userInfo.setSchoolId(schoolInfo.getId());
                    userInfo.setSchoolName(schoolInfo.getName());
                }

                Province province = selectSchoolResultEvent.getProvince();
                if (province != null) {
                    userInfo.setProvinceName(province.getName());
                    userInfo.setProvinceId(province.getId());
                }

                City city = selectSchoolResultEvent.getCity();
                if (city != null) {
                    userInfo.setCityId(city.getId());
                    userInfo.setCityName(city.getName());
                }

                Areas areas = selectSchoolResultEvent.getAreas();
                if (areas != null) {
                    userInfo.setAreaId(areas.getId());
                    userInfo.setAreaName(areas.getName());
                }

                UserInfoManager.getInstance().updateUserInfo(userInfo);
            }
        });
    }

    /**
     * 监听用户名更新
     */
    private void observeUserNameChange() {
        LiveEventBus
                .get("user_info", UpdateUserInfoChangedEvent.class).observe(this, new Observer<UpdateUserInfoChangedEvent>() {
            @Override
            public void onChanged(@Nullable UpdateUserInfoChangedEvent updateUserNameEvent) {
                if (updateUserNameEvent == null) {
                    return;
                }
                // Only the in-memory copy and the name label change here; UserInfoManager is not
                // written.
                userInfo.setUserName(updateUserNameEvent.getValue());
                userInfo.setUserName(updateUserNameEvent.getValue());
                binding.userNameText.setText(updateUserNameEvent.getValue());
            }
        });
    }


    // 监听登录结果并刷新界面
    private void observeLogin() {
        // Successful login shows the logged-in views, which also reloads the profile from the
        // server; any other result resets to the logged-out views.
        LiveEventBus
                .get("login_event", UserInfoResult.class).observe(this, userInfoResult -> onLoginEvent(userInfoResult));
    }

    private void onLoginEvent(UserInfoResult result) {
        if (result.isSuccess()) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
    }

    // 意见反馈
    private void openFeedback() {
        // The user id becomes text and each value is URI-encoded before joining. For example, name
        // "A B" and id 7 give "nickname=A%20B&avatar=...&openid=7", which is passed with a fixed
        // page to BrowserActivity.
        String openId = String.valueOf(userInfo.getUserId());
        String params = "nickname=" + Uri.encode(userInfo.getUserName()) + "&avatar=" + Uri.encode(userInfo.getAvatarUrl()) + "&openid=" + Uri.encode(openId);
        BrowserActivity.startWebViewWithParams(getActivity(), "https://support.qq.com/product/YOUR_PRODUCT_ID", params);
    }


    /**
     * 监听部门数据加载
     */
    private void observeTeachList() {
        getViewModel().teachParts.observe(this, result -> {
            onTeachListChanged(result);
        });
    }

    /**
     * 部门数据加载完成
     */
    private void onTeachListChanged(ArrayList<TeachPart> result) {
        // 隐藏 loading
        hideLoading();
        // The dialog opens 50 ms after the spinner hides. showTeachDialog checks visibility and
        // the activity again, since the page may have been left in the meantime.
        getView().postDelayed(() -> {
            showTeachDialog(result);
        }, 50);
    }

    /**
     * 弹出部门选择
     */
    private void showTeachDialog(ArrayList<TeachPart> teachList) {
        if (!isPageVisible()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // The current part name is passed along with the list. A null userInfo means no dialog is
        // shown.
        if (userInfo != null) {
            String partName = userInfo.getPartName();
            SelectTeachBottomDialog dialog = new SelectTeachBottomDialog(getActivity(), partName, teachList);
            dialog.setOnTeachSelectedListener(teachPart -> {
                updatePart(teachPart);
            });
            dialog.show();
        }
    }

    /**
     * 监听部门更新
     */
    private void observeUpdateUserInfo() {
        // Receives the server's reply to requests sent by updatePart.
        updateUserInfoViewModel.getUserInfoData().observe(this, userInfoResult -> {
            onPartUpdated(userInfoResult);
        });
    }

    private void onPartUpdated(BaseBean userInfoResult) {
        // Local user info and the label change only here, after the server accepted the edit,
        // using the part saved by updatePart.
        boolean success = userInfoResult != null && userInfoResult.isSuccess();
        if (success) {
            // With no saved part, a success reply changes nothing.
            if (selectedPart != null) {
                userInfo.setPartId(selectedPart.getPartId());
                userInfo.setPartName(selectedPart.getPartName());
                binding.userTeachItemText.setText(selectedPart.getPartName());
                UserInfoManager.getInstance().updateUserInfo(userInfo);
            }
        }
    }


    private void initUserInfoViewModel() {
        // The view model is scoped to this fragment, and initRepository runs right after it is
        // created, before any update request can be sent.
        updateUserInfoViewModel = ViewModelProviders.of(this).get(CommonUpdateUserInfoViewModel.class);
        updateUserInfoViewModel.initRepository();
    }


    // 协议的实现
    private void openWebPage(String webPageUrl) {
        BrowserActivity.startWebView(getActivity(), webPageUrl);
    }

    private void onVersionTap(View v) {
        // After 10 taps, a further tap opens the environment dialog if 10 taps on appVersionItem
        // already unlocked it; otherwise it shows a toast. For example, 10 item taps followed by
        // 10 text taps opens the dialog on the tenth text tap.
        versionTapCount += 1;
        if (debugUnlocked && versionTapCount >= unlockTapThreaHold) {
            // 已解锁，弹出环境切换
            showEnvSwitchDialog();
        } else if (versionTapCount >= unlockTapThreaHold) {
            ToastUtils.showLong("想开启彩蛋？请联系客服");
        }
    }

    private void onLogoTap(View v) {
        // The tenth tap and each one after it sets the flag and shows the same toast.
        logoTapNumber += 1;
        if (logoTapNumber >= unlockTapThreaHold) {
            debugUnlocked = true;
            ToastUtils.showLong("想开启彩蛋？请联系客服");
        }
    }

    /**
     * 显示版本号
     */
    private void showVersion() {
        // Prefixes the version name with "V"; for example, "2.3.1" becomes "V2.3.1".
        String version = String.format("V%s", AppInfoUtil.getVersionName());
        binding.appVersionText.setText(version);
    }

    // 环境的实现
    private void showEnvSwitchDialog() {

        // Wrapping the stored flag lets the dialog callback read and flip it; the flag reads false
        // when it was never saved.
        AtomicBoolean isDebug = new AtomicBoolean(SPUtils.getInstance().getBoolean("key_local_env_state"));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.title("您是否要切换环境？");
        // The text shows the label for the current value and for the flipped value.
        builder.content("当前的环境是："
                + envLabel(isDebug.get())
                + "(" + isDebug.get() + ")   " +
                "\n\n" +
                " 即将切换到是：" + envLabel(!isDebug.get())
                + " \n\n" +
                " 注意：" +
                "\n调试模式请切换到测试网络环境 " +
                "\n正式模式请切换到正式环境网络，不要加 host 切记！");

        builder.positiveText("确定");
        builder.negativeText("取消");


        // The dialog closes after any button press.
        builder.autoDismiss(true);

        // onAny fires for every button; onEnvDialogAction acts only on POSITIVE.
        builder.onAny((dialog, which) -> onEnvDialogAction(isDebug, dialog, which));

        builder.show();
    }

    private void onEnvDialogAction(AtomicBoolean isDebug, MaterialDialog dialog, DialogAction which) {
        // Negative and neutral presses fall through without doing anything.
        switch (which) {
            case POSITIVE:
                // The flipped value is stored, then user info is cleared, and AppUtils.exitApp runs 3000
                // ms later. The toast prints the AtomicBoolean itself, which shows as "true" or
                // "false".
                isDebug.set(!isDebug.get());
                ToastUtils.showLong("切换环境后是：" + "isDebug=" + isDebug + ", 3s 后即将退出 APP，请重新打开。");
                SPUtils.getInstance().put("key_local_env_state", isDebug.get());

                // Stored user info is cleared before exit so the next start begins with no session
                // in the switched environment.
                UserInfoManager.getInstance().clearUserInfo(true);

                // The 3000 ms delay leaves the toast on screen before the process exits.
                mContentView.postDelayed(() -> {
                    AppUtils.exitApp();
                }, 3000);

                break;
        }
    }

    @NotNull
    private String envLabel(boolean isDebug) {
        // True maps to the test label and false to the production label.
        return isDebug ? "测试环境" : "正式环境";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        // Defaults to 1 with no arguments. If arguments exist but lack the key, Bundle.getInt
        // gives 0.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt("section_number");
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops a teach list that arrives while the page is paused from opening
        // its dialog.
        pageVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = true;
        UmengAgent.onEvent("mypage_show");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager visibility also drives the flag, so whichever of this or the lifecycle callbacks
        // runs last decides it.
        pageVisible = isVisibleToUser;
    }
}

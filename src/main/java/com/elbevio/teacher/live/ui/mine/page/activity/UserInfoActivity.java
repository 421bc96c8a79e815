/*
 * Runs two profile edits. The avatar path starts at a row click and a permission check, with a
 * tips dialog and then a runtime request when camera, write storage or read storage is missing. It
 * continues through the image picker under requestCodeAlbum and a square crop of the first pick
 * into the app's Pictures folder, then the view model's updateAvatar. After that, onUploadResult
 * sends the returned URL through CommonUpdateUserInfoViewModel, and onAvatarUpdateResult redraws
 * the avatar and posts on "user_avatar", with the avatarPath field carrying the value between
 * these steps. Name edits go to UpdateUserNameActivity and come back only through the "user_info"
 * event, not an activity result.
 */
package com.elbevio.teacher.live.ui.mine.page.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.view.BaseViewModelActivity;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.databinding.ActivityUserInfoBinding;
import com.elbevio.teacher.live.ui.common.viewmodel.CommonUpdateUserInfoViewModel;
import com.elbevio.teacher.live.ui.mine.bean.UploadAliCloudResult;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.dialog.CameraPermissionTipsDialog;
import com.elbevio.teacher.live.ui.mine.engine.GlideLoadEngine;
import com.elbevio.teacher.live.ui.mine.event.UpdateUserInfoChangedEvent;
import com.elbevio.teacher.live.ui.mine.event.UploadUserAvatarChangedEvent;
import com.elbevio.teacher.live.ui.mine.filter.GifSizeFilter;
import com.elbevio.teacher.live.ui.mine.viewmodel.UserInfoViewModel;
import com.elbevio.teacher.live.utils.ActivityUtils;
import com.elbevio.teacher.live.utils.PermissionUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.draletix.common.statusbar.StatusBarManager;
import com.draletix.common.utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Profile screen. It shows the name and avatar passed to start, opens the name editor, and runs
 * the avatar flow: pick, crop, upload, save, broadcast.
 */
public class UserInfoActivity extends BaseViewModelActivity<ActivityUserInfoBinding, UserInfoViewModel>
    implements View.OnClickListener {

    /**
     * Built in initViewModels; it sends the avatar URL, and its result reaches
     * onAvatarUpdateResult.
     */
    private CommonUpdateUserInfoViewModel updateUserInfoViewModel;

    private final String resultClassName = UserInfoResult.class.getSimpleName();
    /**
     * Checked first in onActivityResult, so it must stay different from UCrop.REQUEST_CROP for the
     * crop result to reach the second branch.
     */
    private final int requestCodeAlbum = 21;
    private final String titleText = "个人资料";
    /**
     * Shared between steps: it first holds the local cropped file path, then the uploaded URL set
     * before the profile update, which onAvatarUpdateResult loads and broadcasts.
     */
    private String avatarPath = "";

    //================================================================================
    // 打开权限页面
    //================================================================================

    @SuppressLint("CheckResult")
    private void requestPermissionsAndPick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Asks for the same three permissions that checkPermissionsAndPick tests; the outcome
        // arrives as one Boolean in onPermissionResult.
        rxPermissions.n(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(this::onPermissionResult);
    }

    //================================================================================
    // 初始化ViewModel
    //================================================================================

    private void initViewModels() {
        // Created directly, while getViewModel serves the UserInfoViewModel used for the upload.
        updateUserInfoViewModel = new CommonUpdateUserInfoViewModel();
        updateUserInfoViewModel.initRepository();
    }

    //================================================================================
    // 权限页面回调
    //================================================================================

    private void onPermissionResult(Boolean permissionResult) throws Exception {
        // The Boolean is unboxed, so a null value would throw here; false leads to the settings
        // dialog.
        if (permissionResult) {
            openMatisse();
        } else {
            List<String> tips = new ArrayList<>();
            // The three permission names are the same ones requested, written as plain strings in
            // a different order.
            tips.add("android.permission.WRITE_EXTERNAL_STORAGE");
            tips.add("android.permission.CAMERA");
            tips.add("android.permission.READ_EXTERNAL_STORAGE");
            PermissionUtil.showSettingsDialog(this, "获取相机", new PermissionUtil.PermissionCallback(), tips);
        }
    }

    //================================================================================
    // 处理上传结果
    // 传给后台
    //================================================================================

    private void onUploadResult(UploadAliCloudResult uploadAliCloudResult) {
        if (uploadAliCloudResult.isSuccess()) {
            UserInfoResult userInfoResult = new UserInfoResult();
            // Only the avatar URL is set on this update request.
            userInfoResult.setAvatarUrl(uploadAliCloudResult.getUrlPath());
            // Overwrites the local crop path, so the success handler loads and broadcasts the
            // remote URL; for example, a local path ending in "/123_crop.jpg" is replaced by the
            // returned URL path.
            avatarPath = uploadAliCloudResult.getUrlPath();
            updateUserInfoViewModel.updateUserInfo(userInfoResult);
        } else {
            // On upload failure avatarPath keeps the local crop path, and no profile update is
            // sent.
            ToastUtils.showLong(uploadAliCloudResult.getMsg());
        }
    }

    //================================================================================
    // 处理图片更新结果
    //================================================================================

    private void onAvatarUpdateResult(BaseBean baseBean) {
        if (baseBean.isSuccess()) {
            //替换本页头像
            RequestOptions options = RequestOptions.circleCropTransform();
            // Uses the same circle crop as the initial load in initViews.
            TLImageLoaderManager.getInstance().loadUrlWithOptions(mContext, avatarPath, options, binding.ivUserAvatar);

            ToastUtils.showLong("上传成功，正在审核中...");
            //通知其他显示头像的界面刷新头像
            UploadUserAvatarChangedEvent event = new UploadUserAvatarChangedEvent();
            event.setAvatarUrl(avatarPath);
            // Other screens listening on the "user_avatar" key receive the uploaded URL.
            LiveEventBus.get("user_avatar").post(event);
        } else {
            // The displayed avatar stays unchanged on failure.
            ToastUtils.showLong(baseBean.getErrorInfo());
        }
    }

    //================================================================================
    // 检测权限并启动本地相册
    //================================================================================

    private void checkPermissionsAndPick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean hasCamera = rxPermissions.h(Manifest.permission.CAMERA);
        boolean hasWriteExternal = rxPermissions.h(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasReadExternal = rxPermissions.h(Manifest.permission.READ_EXTERNAL_STORAGE);

        // All three permissions must already be granted to open the picker directly; if any one is
        // missing, the tips dialog shows first.
        if (hasCamera && hasWriteExternal && hasReadExternal) {
            openMatisse();
        } else {
            CameraPermissionTipsDialog tipsDialog = new CameraPermissionTipsDialog(this);
            tipsDialog.setOnListener(new CameraPermissionTipsDialog.OnListener() {
                @Override
                public void onConfirmClick() {
                    // Only confirming moves on to the runtime request; cancelling leaves
                    // everything as it is.
                    requestPermissionsAndPick();
                }

                @Override
                public void onCancelClick() {
                }
            });
            tipsDialog.show();
        }
    }

    //================================================================================
    // 打开修改名字
    //================================================================================

    private void openNameEditor() {
        // Sends the name currently on screen, trimmed; the edited name comes back through the
        // "user_info" event observed in observeUserInfoChanged.
        UpdateUserNameActivity.start(this, TextUtil.trim(binding.tvUserName.getText().toString()));
    }

    //================================================================================
    // 初始化观察
    //================================================================================

    private void observeUpload() {
        // getViewModel returns the screen's UserInfoViewModel, the same one onActivityResult
        // passes the cropped path to.
        getViewModel().getUploadResult().observe(this, this::onUploadResult);
    }

    /**
     * Needs updateUserInfoViewModel, so initViewModels must run before this.
     */
    private void observeUpdate() {
        updateUserInfoViewModel.getUserInfoData().observe(this, this::onAvatarUpdateResult);
    }

    private void observeUserInfoChanged() {
        // Bound to this activity's lifecycle, so events stop arriving once the screen is
        // destroyed.
        LiveEventBus
            .get("user_info", UpdateUserInfoChangedEvent.class)
            .observe(this, new Observer<UpdateUserInfoChangedEvent>() {
                @Override
                public void onChanged(UpdateUserInfoChangedEvent updateUserInfo) {
                    if (updateUserInfo != null) {
                        // The value is the trimmed name UpdateUserNameActivity posted; null events
                        // are skipped.
                        binding.tvUserName.setText(updateUserInfo.getValue());
                    }
                }
            });
    }

    //================================================================================
    // 打开本地相册
    //================================================================================

    private void openMatisse() {
        // onActivityResult recognizes the picked result by requestCodeAlbum, the value passed at
        // the end of this chain.
        Matisse
            .b(this)
            .a(MimeType.ofImage(), false)
            .c(true)
            .d(new CaptureStrategy(true, "com.elbevio.teacher.live.debug.fileprovider", ""))
            .j(R.style.Matisse_Dracula)
            .e(true)
            .b(true)
            .h(1)
            .a(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .a(new Filter() {
                @Override
                protected Set<MimeType> a() {
                    // Builds a new set of PNG, JPEG and GIF on each call, using an anonymous
                    // HashSet subclass.
                    return new HashSet<MimeType>() {{
                        add(MimeType.PNG);
                        add(MimeType.JPEG);
                        add(MimeType.GIF);
                    }};
                }

                @Override
                public IncapableCause b(Context context, Item item) {
                    // Returns null for every item, whatever its type.
                    return null;
                }
            })
            .i(1)
            .k(0.87f)
            .g(new GlideLoadEngine())
            .f(requestCodeAlbum);
    }

    //================================================================================
    // 静态传参
    //================================================================================

    public static void start(Activity activity, String userName,String imageUrl) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // Both keys are read back in initViews; an empty or missing avatar URL leads to the
        // default image.
        intent.putExtra("key_user_name",userName);
        intent.putExtra("key_user_avatar",imageUrl);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    //================================================================================
    // 重写父类方法
    //================================================================================

    @Override
    protected boolean isStatusBarEnabled() {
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
        initViewModels();
        observeUpdate();
        observeUpload();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.clAvatarItem.setOnClickListener(this);
        binding.clUserNameItem.setOnClickListener(this);
        observeUserInfoChanged();
    }

    @Override
    public void initViews(@NotNull View view) {
        // A missing name extra leaves the label empty.
        binding.tvUserName.setText(getIntent().getStringExtra("key_user_name"));
        String imageUrl = getIntent().getStringExtra("key_user_avatar");
        if(TextUtil.isEmpty(imageUrl)){
            // The default image is loaded without the circle crop used for real avatars.
            Glide.with(this).load(R.mipmap.ic_default_mine_head_photo).into(binding.ivUserAvatar);
        }else {
            RequestOptions options = RequestOptions.circleCropTransform();
            TLImageLoaderManager.getInstance().loadUrlWithOptions(mContext, imageUrl, options, binding.ivUserAvatar);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: only the first picked Uri is cropped, and any further picks are ignored.
        if (requestCode == requestCodeAlbum && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.e(data);
            // The millisecond timestamp gives a new name each millisecond, such as
            // "/123_crop.jpg"; File still places it inside path despite the leading slash.
            String fileName = String.format("/%s_crop.jpg", System.currentTimeMillis());
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setStatusBarColor(getResources().getColor(R.color.black_back));
            options.setToolbarColor(getResources().getColor(R.color.white));
            options.setToolbarWidgetColor(getResources().getColor(R.color.black_back));
            options.setHideBottomControls(true);
            options.setShowCropFrame(false);
            // Zero grid rows and columns plus the circular dimmed layer give a round preview over
            // the square crop.
            options.setCropGridColumnCount(0);
            options.setCropGridRowCount(0);
            options.setCircleDimmedLayer(true);

            File path = getExternalFilesDir("Pictures");
            // Makes sure the Pictures folder exists before UCrop writes into it.
            FileUtils.createOrExistsDir(path);
            File file = new File(path, fileName);
            // The crop is fixed at 1:1 and capped at 300 by 300 pixels; its result returns under
            // UCrop.REQUEST_CROP to the second branch.
            UCrop.of(uriList.get(0), Uri.fromFile(file))
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .withMaxResultSize(300, 300)
                .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Crop result: a null output Uri is ignored, and avatarPath is left as it was.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                avatarPath = resultUri.getPath();
                // avatarPath now holds the local file path; onUploadResult replaces it once the
                // view model's upload result arrives.
                getViewModel().updateAvatar(avatarPath);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The back button, the avatar row and the name row are dispatched by view id; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.cl_avatar_item:
                checkPermissionsAndPick();
                break;

            case R.id.cl_user_name_item:
                openNameEditor();
                break;

            default:
                break;
        }
    }
}

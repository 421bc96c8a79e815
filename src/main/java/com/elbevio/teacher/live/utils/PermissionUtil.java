/*
 * Defines Android runtime permission sets and shows a dialog that sends the user to the permission
 * settings page. The arrays are ready-made request lists: storage only, storage plus location, or
 * storage, location, camera and microphone. The dialog's cancel button just closes it. Its
 * settings button closes it and then calls PermissionSettingPage.start with the activity.
 */
package com.elbevio.teacher.live.utils;

import android.Manifest;
import android.app.Activity;

import com.elbevio.teacher.live.base.CommDialog;

import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtil {
    /**
     * 所有权限
     */
    public static final String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /**
     * 只有存储权限
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 存储权限和定位权限
     */
    public static final String[] STORAGE_LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    /*权限提示框*/
    public static void showSettingsDialog(final Activity activity, String content, final PermissionCallback request, List<String> deniedPermissions) {
        // There is no dialog for a missing or finishing activity, because showing a dialog on a
        // closing window can throw a window token error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // content is the caller's explanation, while the fixed second text tells the user where in
        // system settings to turn permissions on.
        final CommDialog settingsDialog = new CommDialog(activity, content, "请在【设置】-【应用管理】-【权限】中开启权限", false);
        settingsDialog.show();

        // Button texts and listeners are set after show(), so they are applied to a dialog that is
        // already visible.
        settingsDialog.setRightButtonText("去设置");
        settingsDialog.setLeftButtonText("取消");
        settingsDialog.setLeftClickListener((dialog, which) -> {
            settingsDialog.dismiss();
        });

        settingsDialog.setRightClickListener((dialog, which) -> {
            // The dialog is dismissed before the settings page opens, so it is not left showing
            // when the user comes back.
            settingsDialog.dismiss();
            PermissionSettingPage.start(activity, 100);
        });
    }


    /**
     * Subclass of PermissionCallback that adds no members of its own.
     */
    public static class PermissionCallbackAdapter extends PermissionCallback {

    }

    /**
     * Base callback type with no members.
     */
    public static class PermissionCallback {
    }
}

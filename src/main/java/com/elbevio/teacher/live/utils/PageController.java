/*
 * Gates actions behind login. checkLogin asks UserInfoManager whether the session is valid. If it
 * is not, checkLogin opens the phone login screen and returns false. Before launching that screen,
 * it can register a login-success listener with UserInfoManager. The default path registers an
 * empty listener, and the ignore flag skips registration entirely.
 */
package com.elbevio.teacher.live.utils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.elbevio.teacher.live.managers.UserInfoLoginSuccessListener;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.login.activity.PhoneLoginActivity;

/**
 * 页面管理类
 */
public class PageController {

    /**
     * 检查登录状态，未登录时打开登录页面并注册登录成功监听
     */
    public static boolean checkLogin(Activity activity){
        return checkLogin(activity,false);
    }
    /**
     * 检查登录状态，若无登录则进入登录页面
     * @description:是否已经登录
     */
    public static boolean checkLogin(Activity activity,boolean ignoreRegisterListener){
        if (!UserInfoManager.getInstance().isLoginValid()) {
            navigateToLogin(activity,ignoreRegisterListener);
            return false;
        }
        return true;
    }

    /**
     *
     * 跳转登录
     * @param ignoreRegisterListener 不注册用户登录成功刷新数据，主要用于首次进入无法获取数据时
     */
    public static void navigateToLogin(Activity activity,boolean ignoreRegisterListener) {
        // When ignoring, null and false are passed, so nothing is registered. Otherwise an empty
        // listener is registered together with the true flag.
        openLoginPage(activity,!ignoreRegisterListener,ignoreRegisterListener?null:(object) -> {
        });
    }

    /**
     *
     * 跳转登录
     * @param isRegisterLoginSuccessListener 是否注册用户登录刷新数据，主要用于首次进入无法获取数据时
     * @param loginSuccessListener                登录成功监听，为空时注册空监听
     */
    public static void openLoginPage(Activity activity, boolean isRegisterLoginSuccessListener, UserInfoLoginSuccessListener loginSuccessListener) {
        ContextWrapper context = activity;
        // A null activity falls back to the application context, so the intent can still be built.
        if (context==null){
            context = Utils.getApp();
        }
        if (isRegisterLoginSuccessListener) {
            // A null listener is replaced by an empty one, so the manager is handed a non-null
            // callback. Each call adds another listener.
            UserInfoManager.getInstance().addLoginSuccessListener(loginSuccessListener==null?(result)-> {
            }:loginSuccessListener);
        }
        ActivityUtils.startActivity(new Intent(context, PhoneLoginActivity.class));
    }

}

/*
 * Holds settings for the one-tap login page, read through getters. Strings stay null and flags
 * false unless set; privacyColor is parsed once per instance into an ARGB int.
 */
package com.garrora.user.fusion.config;

import android.graphics.Color;

/**
 * 运营商一键登录页的样式、协议链接和微信登录入口
 */
public class TalAccOpAuthLoginConfig {
    private boolean showWechatLogin; //是否展示微信登录
    private String wxAppId;
    /**
     * Parsed into an ARGB int at construction, so each instance starts with the same color.
     */
    private int privacyColor = Color.parseColor("#303133"); //协议文案颜色
    private String iconPath; //图标的drawable资源名
    private String logBtnBackgroundPath; //登录按钮背景的drawable资源名
    private String privacyProtocolUrl;
    private String userProtocolUrl;
    private boolean fullScreen;

    public boolean isShowWechatLogin() {
        return showWechatLogin;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}

/*
 * Styles for the shared login dialog with fixed defaults; only the two protocol URLs have setters,
 * and they stay null until set.
 */
package com.garrora.user.fusion.config;

import android.graphics.Color;

/**
 * 共享登录弹窗的样式和协议链接
 */
public class TalAccShareLoginConfig {
    private int btnLoginColor = Color.parseColor("#3370FF"); //登录按钮颜色
    /**
     * Stored in dp, not pixels, so it is scaled by display density before drawing, e.g. 24dp at
     * density 3 is 72px.
     */
    private int btnLoginRadius = 24; //登录按钮圆角，单位dp
    private int protocolColor = Color.parseColor("#303133"); //协议文案颜色
    private String userProtocolUrl;
    private String privacyProtocolUrl;

    public int getBtnLoginColor() {
        return btnLoginColor;
    }

    public int getBtnLoginRadius() {
        return btnLoginRadius;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }
}

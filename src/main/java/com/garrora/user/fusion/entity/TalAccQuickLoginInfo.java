/*
 * Mutable bean for shared-login data. The five-argument constructor fills the fields one app
 * supplies: icon, token, client id, update time and app name. The other fields (user name, logo,
 * name, target logo and name, notice, ui) start as null or 0 and are filled through setters. Each
 * getter returns its field exactly as stored, with no defaults or null handling.
 */
package com.garrora.user.fusion.entity;

/**
 * 共享登录信息：本应用提供给同账号体系应用的登录信息，以及校验后服务端补充的展示信息
 */
public class TalAccQuickLoginInfo {
    private String icon;
    private String token;
    private String clientId;
    /**
     * A plain long with no unit enforced here; it is 0 when the object is built with the
     * no-argument constructor.
     */
    private long updateTime;
    private String appName;
    private String userName;
    private String logo;
    private String name;
    /**
     * The _target pair is a second logo and name kept apart from logo and name; this class only
     * stores both pairs.
     */
    private String logo_target;
    private String name_target;
    private String notice;
    /**
     * Stays 0 until setUi is called; this class gives no meaning to its values.
     */
    private int ui;

    /**
     * Leaves every field null or 0, for callers that fill the object through setters.
     */
    public TalAccQuickLoginInfo() {
    }

    public TalAccQuickLoginInfo(String icon, String token, String clientId, long updateTime, String appName) {
        this.icon = icon;
        this.token = token;
        this.clientId = clientId;
        this.updateTime = updateTime;
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_target() {
        return logo_target;
    }

    public void setLogo_target(String logo_target) {
        this.logo_target = logo_target;
    }

    public String getName_target() {
        return name_target;
    }

    public void setName_target(String name_target) {
        this.name_target = name_target;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getUi() {
        return ui;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }
}

/*
 * Holds a token string with two long values, an expiry and a last-login time, as plain mutable
 * fields on a BaseBean, filled through the setters and read back unchanged.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;

public class TokenResult extends BaseBean {
    /**
     * Protected, so subclasses can read and write the fields directly as well as through the
     * accessors.
     */
    protected String talToken;
    protected long expire;
    protected long lastLoginTime;

    public long getExpire() {
        return this.expire;
    }

    public long getLastLoginTime() {
        return this.lastLoginTime;
    }

    public String getTalToken() {
        return this.talToken;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setTalToken(String talToken) {
        this.talToken = talToken;
    }
}

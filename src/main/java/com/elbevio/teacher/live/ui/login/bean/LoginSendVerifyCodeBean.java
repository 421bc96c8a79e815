package com.elbevio.teacher.live.ui.login.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;

/**
 * Outcome of an SMS code request; msg holds the account service's error text.
 */
public class LoginSendVerifyCodeBean extends BaseBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

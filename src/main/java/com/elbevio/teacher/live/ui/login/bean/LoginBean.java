package com.elbevio.teacher.live.ui.login.bean;

/**
 * Outcome of an SMS code login with the account service. code is exchanged for the app's token
 * (LoginViewModel.requestToken).
 */
public class LoginBean extends LoginSendVerifyCodeBean {

    private String account;
    private String talId;
    private String code;
    private String talToken;

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getTalToken() {
        return talToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTalId(String talId) {
        this.talId = talId;
    }

    public void setTalToken(String talToken) {
        this.talToken = talToken;
    }
}

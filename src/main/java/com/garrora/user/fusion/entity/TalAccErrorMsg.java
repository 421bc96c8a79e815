/*
 * Immutable error value passed to callbacks: the constructor sets code, message and the
 * business-or-local flag once, and afterwards only the getters and toString read them.
 */
package com.garrora.user.fusion.entity;

/**
 * 错误信息。businessError 为 true 时是服务端返回的业务错误，false 时是网络等本地错误。
 */
public class TalAccErrorMsg {
    private int code;
    private String msg;
    private boolean businessError;

    public TalAccErrorMsg(int code, String msg, boolean businessError) {
        this.code = code;
        this.msg = msg;
        this.businessError = businessError;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBusinessError() {
        return businessError;
    }

    @Override
    public String toString() {
        // msg is wrapped in quotes, so a null message prints as 'null' and an empty one as ''.
        return "TalAccErrorMsg{code=" + code + ", msg='" + msg + "', businessError=" + businessError + "}";
    }
}

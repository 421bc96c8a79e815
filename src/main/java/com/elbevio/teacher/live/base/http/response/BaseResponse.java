/*
 * A typed payload goes with the status fields. isSuccess looks only at code; data stays null when
 * nothing was set for it.
 */
package com.elbevio.teacher.live.base.http.response;

/**
 * The app API's JSON envelope: code (0 = success), msg and data, plus stat.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private int stat;
    private T data;

    /**
     * Any code other than 0, negative ones included, counts as a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public T getData() {
        return data;
    }
}

/*
 * Checked exception pairing a cause with an integer code; the constructor leaves message unset.
 */
package com.elbevio.teacher.live.common.http.exception;

//请求错误的异常信息
//异常类
public class ResponeThrowable extends Exception {
    public int code;
    public String message;


    public ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}

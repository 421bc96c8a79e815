/*
 * Exception that wraps a cause with a numeric fail code and an optional fail message, which
 * getMessage reports instead of the cause's text.
 */
package com.elbevio.teacher.live.base.http.exception;

import androidx.annotation.Nullable;

public class ResponseThrowable extends Exception {

    public int failCode;
    public String failMessage;

    public ResponseThrowable(Throwable throwable, int failCode) {
        super(throwable);
        this.failCode = failCode;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getFailMessage() {
        return failMessage;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public String getMessage() {
        // Null until setFailMessage is called, because the constructor sets only the code.
        return failMessage;
    }

    public void setFailCode(int code) {
        this.failCode = code;
    }

    public void setFailMessage(String msg) {
        this.failMessage = msg;
    }
}

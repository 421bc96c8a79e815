/*
 * Result object that carries a success flag and an error text; response types extend it so the
 * callbacks can mark success or failure on any of them.
 */
package com.elbevio.teacher.live.base.bean;

import com.draletix.common.keepsource.IKeepSource;

public class BaseBean implements IKeepSource {

    public boolean isSuccess;
    public String errorInfo;

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

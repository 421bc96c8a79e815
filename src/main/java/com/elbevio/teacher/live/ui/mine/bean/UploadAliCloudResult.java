package com.elbevio.teacher.live.ui.mine.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;

/**
 * Outcome of an avatar upload: the uploaded image's urlPath, or msg on failure.
 */
public class UploadAliCloudResult extends BaseBean {

    private String urlPath;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}

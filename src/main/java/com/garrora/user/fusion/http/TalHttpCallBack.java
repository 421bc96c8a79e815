package com.garrora.user.fusion.http;

/**
 * Only onSuccess must be implemented; onError and onFail do nothing unless overridden.
 */
public abstract class TalHttpCallBack {

    /**
     * 成功
     *
     * @param result
     */

    public abstract void onSuccess(Object result);

    /**
     * 异常
     *
     * @param code
     * @param msg
     */
    public void onError(int code, String msg) {
    }

    /**
     * 失败
     */
    public void onFail(int code, String msg) {
    }

    /**
     * Set by the caller before dispatch, and it stays null if never set.
     */
    protected String url;
    public void setUrl(String url){
        this.url=url;
    }

}

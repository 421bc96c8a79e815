/*
 * Generic result callback typed by the payload T; error and cancel results are dropped unless a
 * subclass overrides those hooks.
 */
package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TallAccCanceMsg;

/**
 * 接口回调，在主线程执行。只有 onSuccess 必须实现，onError 和 onCancel 默认不处理。
 */
public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T data);

    public void onError(TalAccErrorMsg errorMsg) {
    }

    public void onCancel(TallAccCanceMsg canceMsg) {
    }
}

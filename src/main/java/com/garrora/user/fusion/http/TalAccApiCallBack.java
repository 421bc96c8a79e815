package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * 接口回调。只有 onSuccess 必须实现，onError 和 onCancel 默认只记录日志。
 */
public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T data);

    public void onError(TalAccErrorMsg errorMsg) {
        TalAccLoggerFactory.getLogger("TalFusion").i("onError:" + errorMsg);
    }

    public void onCancel(TallAccCanceMsg canceMsg) {
        TalAccLoggerFactory.getLogger("TalFusion").i("onCancel");
    }
}

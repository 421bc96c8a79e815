/*
 * Callback pair for WeChat SDK requests and responses.
 */
package com.elbevio.teacher.live.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXEventListener {
    void onReq(BaseReq baseReq);

    void onResp(BaseResp baseResp);
}

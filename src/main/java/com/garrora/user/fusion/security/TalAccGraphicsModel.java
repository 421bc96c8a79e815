/*
 * Requests a native captcha: builds form params from the request, wraps the typed callback and
 * posts to the captcha URL through the shared HTTP manager.
 */
package com.garrora.user.fusion.security;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccResponseGraphicsVerify;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

/**
 * 获取原生图形验证码
 */
public class TalAccGraphicsModel {

    public void requestGraphicsVerify(TalAccGraphicsRequest request, TalAccApiCallBack<TalAccResponseGraphicsVerify> callBack) {
        // TalAccCallBackImp adapts the raw HTTP callback to the typed one, and setDataClass tells
        // it which class the data is for.
        TalAccCallBackImp<TalAccResponseGraphicsVerify> callback = new TalAccCallBackImp<TalAccResponseGraphicsVerify>(callBack).setDataClass(TalAccResponseGraphicsVerify.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Values are put as given, so a null field on the request is stored as a null entry.
        params.addBodyParam("scene", request.getScene());
        params.addBodyParam("use", request.getUse());
        params.addBodyParam("phone", request.getPhone());
        params.addBodyParam("phone_code", request.getPhoneCode());
        // The manager adds the default params and the stored token cookie, and the result arrives
        // on the main thread.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CAPTCHA_GET(), params, callback);
    }
}

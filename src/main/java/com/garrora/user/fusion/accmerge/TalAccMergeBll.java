/*
 * Wraps each account-merge and new-user verification endpoint as one asynchronous POST through the
 * shared TalHttpManager singleton. Every method follows the same steps: wrap the caller's callback
 * in a TalAccCallBackImp told which response class to parse, build a TalHttpRequestParams with the
 * form fields (plus a tal_token cookie for the merge calls), then hand both to
 * postWithDefaultParam with a URL from TalAccConstant. No state is kept between calls, so one
 * instance can serve any number of requests, and results arrive only through the callback.
 */
package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

public class TalAccMergeBll {

    /**
     * 商互账号合并检查
     */
    public void check(String talToken, String talTag, String talCode, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        // setDataClass tells the wrapper which type to build from the response, so the generic
        // type here must match the class passed, TokenResp in this case.
        TalAccCallBackImp<TalAccResp.TokenResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Only check sets these two timeouts, 3000 for connecting and 1000 for reading; the other
        // methods keep whatever defaults TalHttpRequestParams has.
        params.setCONNECT_TIME(3000);
        params.setREAD_TIME(1000);
        // The token travels as a cookie, not as a body field; a null token is concatenated as the
        // text "tal_token=null".
        params.addHeaderParam("Cookie", "tal_token=" + talToken);
        params.addBodyParam("tal_tag", talTag);
        params.addBodyParam("tal_code", talCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE(), params, busCallback);
    }

    /**
     * 合并
     */
    public void merge(String talToken, String talTag, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCallBackImp<TalAccResp.TokenResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addHeaderParam("Cookie", "tal_token=" + talToken);
        params.addBodyParam("tal_tag", talTag);
        // Posts to the same URL as check; the only differences in the request are the missing
        // tal_code field and the default timeouts.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE(), params, busCallback);
    }

    /**
     * 合并-发送验证码
     */
    public void sendSmsCode(String talToken, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCallBackImp<TalAccResp.StringResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addHeaderParam("Cookie", "tal_token=" + talToken);
        // The request carries no body fields; the token cookie is its only input.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE_SEND_CODE(), params, busCallback);
    }

    /**
     * 合并-确认取消
     */
    public void cancel(String talToken, int talSign, TalAccApiCallBack<TalAccMergeResult> callBack) {
        TalAccCallBackImp<TalAccMergeResult> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccMergeResult.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addHeaderParam("Cookie", "tal_token=" + talToken);
        // The int is sent as its decimal text, so a talSign of 1 becomes "1".
        params.addBodyParam("tal_sign", talSign + "");
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE_CANCEL(), params, busCallback);
    }

    /**
     * 新用户手动授权登录
     */
    public void manualMerge(String tal_tag, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCallBackImp<TalAccResp.TokenResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Unlike the merge calls above, the new-user methods send no tal_token cookie.
        params.addBodyParam("tal_tag", tal_tag);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_MANUAL_MERGE(), params, busCallback);
    }

    /**
     * 新用户短信验证码发送接口
     */
    public void smsSend(String codeType, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCallBackImp<TalAccResp.StringResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // codeType is passed through as given; callers in this package use "2" both for sending
        // and for validating.
        params.addBodyParam("code_type", codeType);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SMS_SENDK(), params, busCallback);
    }

    /**
     * 新用户短信验证接口
     */
    public void smsValid(String smsCode, String codeType, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCallBackImp<TalAccResp.TokenResp> busCallback = new TalAccCallBackImp<>(callBack).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("sms_code", smsCode);
        params.addBodyParam("code_type", codeType);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SMS_VALID(), params, busCallback);
    }

}

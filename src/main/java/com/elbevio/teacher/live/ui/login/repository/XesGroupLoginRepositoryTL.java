/*
 * Wraps the account SDK's request API from TalAccApiFactory for phone login and for sending SMS
 * codes, turning each asynchronous callback into a bean set on a MutableLiveData the caller owns.
 * An error becomes a bean that carries only the SDK's message. A success becomes a bean flagged as
 * successful, and for login it also carries account, tal_id, code and tal_token from the token
 * response. Results go out through setValue, which LiveData allows only on the main thread, so the
 * SDK callbacks must arrive there.
 */
package com.elbevio.teacher.live.ui.login.repository;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.ui.login.bean.LoginBean;
import com.elbevio.teacher.live.ui.login.bean.LoginSendVerifyCodeBean;

/**
 * 账号服务登录
 */
public class XesGroupLoginRepositoryTL extends TLBaseRepository {

    /**
     * 登录
     */
    public void requestLogin(Activity activity, final MutableLiveData<LoginBean> result, String phone, String code) {
        TalAccReq.LoginByCodeReq loginByCodeReq = new TalAccReq.LoginByCodeReq();
        loginByCodeReq.phone = phone;
        loginByCodeReq.code = code;
        TalAccApiFactory.getTalAccRequestApi().loginByCode(activity, loginByCodeReq, -1, 0, new TalAccApiCallBack<TalAccResp.TokenResp>(){

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // super.onError runs first, so the base callback's own handling still happens
                // before the result is published.
                super.onError(errorMsg);
                // A null error publishes nothing, so an observer of result sees no update for that
                // failure.
                if (errorMsg != null) {
                    String msg = errorMsg.getMsg();  //异常吐司消息
                    LoginBean loginBean = new LoginBean();
                    loginBean.setMsg(msg);
                    result.setValue(loginBean);
                }
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp tokenResp) {
                // A null response likewise leaves result unchanged.
                if (tokenResp != null) {
                    String accountType = tokenResp.account;
                    String tkValue = tokenResp.tal_token; // token值
                    String accountName = tokenResp.tal_id; //登陆成功返回的talid
                    String code = tokenResp.code;
                    LoginBean loginBean = new LoginBean();
                    // setSuccess(true) is what tells this bean apart from the error bean, which
                    // never calls it.
                    loginBean.setSuccess(true);
                    loginBean.setAccount(accountType);
                    loginBean.setTalId(accountName);
                    loginBean.setCode(code);
                    loginBean.setTalToken(tkValue);
                    result.setValue(loginBean);
                }
            }
        });
    }

    /**
     * 获取手机验证码
     */
    public void requestMobileVerifyCode(Activity activity, final MutableLiveData<LoginSendVerifyCodeBean> result, String phone) {
        TalAccReq.SendSmsCodeReq codeReq = new TalAccReq.SendSmsCodeReq();
        codeReq.phone = phone;
        codeReq.use = "0";
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(activity, codeReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                LoginSendVerifyCodeBean bean = new LoginSendVerifyCodeBean();
                bean.setMsg(errorMsg.getMsg());
                result.setValue(bean);
            }

            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                if (stringResp != null) {
                    LoginSendVerifyCodeBean bean = new LoginSendVerifyCodeBean();
                    // Only the success flag is set; nothing from the response is copied into the
                    // bean.
                    bean.setSuccess(true);
                    result.setValue(bean);
                }
            }
        });
    }

}

/*
 * Exchanges an authorization code for user info: it builds a POST body from the code and the
 * product code read from UserInfoManager, then queues the call through the inherited
 * addRequestTask, where DefaultTLCallback parses the reply as UserInfoResult into the caller's
 * LiveData.
 */
package com.elbevio.teacher.live.ui.login.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

import java.util.HashMap;
import java.util.Map;

/**
 *  登录
 */
public class LoginRepository extends XesGroupLoginRepositoryTL {

    /**
     * 根据code换token
     */
    public void requestCode2Token(final MutableLiveData<UserInfoResult> data, String code) {
        final Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("clientId", UserInfoManager.getInstance().getProductCode());// 客户端ClientId
        addRequestTask(tlApi.code2Token(getPostRequestBody(map)), new DefaultTLCallback<UserInfoResult>(data, this, UserInfoResult.class));
    }

}

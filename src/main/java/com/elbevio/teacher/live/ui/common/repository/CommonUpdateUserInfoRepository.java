/*
 * Sends an edited user profile to the server and routes the reply, parsed as a BaseBean, into a
 * LiveData supplied by the caller; CommonUpdateUserInfoViewModel drives it.
 */
package com.elbevio.teacher.live.ui.common.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

public class CommonUpdateUserInfoRepository extends TLBaseRepository {

    public void executeEditUserInfoHttpTask(UserInfoResult result, final MutableLiveData<BaseBean> resultData) {
        // With a null argument no request is queued and the LiveData receives no value.
        if (result == null || resultData == null) {
            return;
        }
        addRequestTask(getTlApi().editUserInfo(getPostRequestToBeanBody(result)), new DefaultTLCallback<>(resultData, this, BaseBean.class));
    }
}

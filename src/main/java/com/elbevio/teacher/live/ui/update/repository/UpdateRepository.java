/*
 * Posts an app-update check to the server and turns every outcome into an UpdateBean on the given
 * LiveData. A success carries the parsed body, marked as successful. An HTTP error, an empty body
 * or a network failure each produce a new bean that holds only error info, so observers receive
 * one value per call.
 */
package com.elbevio.teacher.live.ui.update.repository;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.elbevio.teacher.live.api.TLApi;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.update.bean.UpdateBean;
import com.elbevio.teacher.live.utils.AppChannelUtils;
import com.elbevio.teacher.live.utils.TLRequestHeaderUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateRepository extends TLBaseRepository {

    public void requestUpdate(MutableLiveData<UpdateBean> updateLiveData) {
        Map<String, Object> map = new HashMap<>();
        map.put("shendunAppId", "YOUR_SHENDUN_APP_ID");
        map.put("shendunClientVersion", AppUtils.getAppVersionName());
        map.put("shendunSystemVersion", DeviceUtils.getSDKVersionName());
        map.put("shendunChannelName", AppChannelUtils.getAppChannel());
        map.put("shendunDeviceId", TLRequestHeaderUtils.getDeviceId());
        // The uid is an empty string when UserInfoManager has no user info, so the check still
        // runs in that case.
        map.put("shendunUid", getUserId());

        // A system property named tl.update.url, when set, replaces TLApi.CHECK_UPDATE_URL as the
        // target.
        getTlApi().checkAppUpdate(System.getProperty("tl.update.url", TLApi.CHECK_UPDATE_URL),
                getPostRequestBody(map)).enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                // Starts from the HTTP status: a 404 reports "404", and a 200 with no body reports
                // "200, updateBean == null".
                String errMsg = String.valueOf(response.code());
                if (response.isSuccessful()) {
                    UpdateBean body = response.body();
                    if (body != null) {
                        // Only this branch sets the success flag; error beans leave it unset.
                        body.setSuccess(true);
                        updateLiveData.postValue(body);
                        return;
                    }
                    errMsg += ", updateBean == null";
                }
                sendErrorMsg(errMsg, updateLiveData);
            }

            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {
                sendErrorMsg(t.getMessage(), updateLiveData);
            }
        });
    }

    private String getUserId() {
        UserInfoResult userInfo = UserInfoManager.getInstance().getUserInfo();
        return userInfo == null ? "" : String.valueOf(userInfo.getUserId());
    }

    /**
     * Builds a fresh bean each time, so no data from an earlier reply reaches an error result.
     */
    private void sendErrorMsg(String errMsg, MutableLiveData<UpdateBean> updateLiveData) {
        UpdateBean updateBean = new UpdateBean();
        updateBean.setErrorInfo(errMsg);
        updateLiveData.postValue(updateBean);
    }
}

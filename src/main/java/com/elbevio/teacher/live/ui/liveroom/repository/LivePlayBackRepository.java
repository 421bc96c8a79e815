/*
 * Requests playback details for one plan and hands the caller's MutableLiveData and the class
 * LiveRoomInfoBean to DefaultTLCallback. LiveRoomRepository uses the same bean type for entering
 * the live session.
 */
package com.elbevio.teacher.live.ui.liveroom.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;

import java.util.HashMap;
import java.util.Map;

public class LivePlayBackRepository extends TLBaseRepository {

    //获取回放课程信息
    public void requestPlayBack(MutableLiveData<LiveRoomInfoBean> mutableLiveData, int planId) {
        //请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("planId", planId);

        // The body holds only planId, autoboxed from an int, so a number is always sent, zero
        // included. The method returns nothing, and the only link back to the caller is the
        // LiveData given to the callback.
        addRequestTask(tlApi.requestPlayBack(getPostRequestBody(map)),
                new DefaultTLCallback<>(mutableLiveData, this, LiveRoomInfoBean.class));
    }
}

/*
 * Builds POST bodies for two live-room calls, entering a plan's live session and a teacher reserve
 * action. Each body goes through addRequestTask with its result class and the caller's
 * MutableLiveData wrapped in a DefaultTLCallback. The class declares no fields of its own.
 */
package com.elbevio.teacher.live.ui.liveroom.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomTeacherReserveBean;

import java.util.HashMap;
import java.util.Map;

public class LiveRoomRepository extends TLBaseRepository {

    //获取直播课信息
    public void requestPlanEnterLive(MutableLiveData<LiveRoomInfoBean> mutableLiveData, int planId) {
        //请求参数
        Map<String, Object> map = new HashMap<>();
        // Uses the same single-key body as the playback request but sends it to
        // requestPlanEnterLive, and both calls return a LiveRoomInfoBean.
        map.put("planId", planId);

        addRequestTask(tlApi.requestPlanEnterLive(getPostRequestBody(map)),
                new DefaultTLCallback<>(mutableLiveData, this, LiveRoomInfoBean.class));
    }

    //名师定时操作
    public void requestTeacherReserve(MutableLiveData<LiveRoomTeacherReserveBean> mutableLiveData, int objectType, int objectId, int status, int reserveId) {
        //请求参数
        Map<String, Object> map = new HashMap<>();
        // All four ints are put without condition, so a zero is sent as 0 and never left out. The
        // key strings set the names in the body, so renaming one changes the request. HashMap
        // keeps no insertion order, so the order of keys in the map is not fixed.
        map.put("objectType", objectType);
        map.put("objectId", objectId);
        map.put("status", status);
        map.put("reserveId", reserveId);

        addRequestTask(tlApi.requestTeacherReserve(getPostRequestBody(map)),
                new DefaultTLCallback<>(mutableLiveData, this, LiveRoomTeacherReserveBean.class));
    }
}

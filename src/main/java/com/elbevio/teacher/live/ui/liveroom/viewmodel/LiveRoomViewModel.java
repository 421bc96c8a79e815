/*
 * Fetches live room data for a plan through one repository that is created on first use. Each load
 * method passes the repository a matching LiveData field to fill for observers: roomInfo when
 * entering a plan's live session, and teacherReserve for a teacher reservation keyed by
 * interaction type, holding, plan and chat room ids.
 */
package com.elbevio.teacher.live.ui.liveroom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomTeacherReserveBean;
import com.elbevio.teacher.live.ui.liveroom.repository.LiveRoomRepository;

public class LiveRoomViewModel extends ViewModel {

    private LiveRoomRepository repository;

    public MutableLiveData<LiveRoomInfoBean> roomInfo = new MutableLiveData<>();
    public MutableLiveData<LiveRoomTeacherReserveBean> teacherReserve = new MutableLiveData<>();

    /**
     * Both load methods call this, so whichever runs first creates the single instance and later
     * calls reuse it.
     */
    private void initRepository() {
        if (repository == null) {
            repository = new LiveRoomRepository();
        }
    }

    public void loadPlanEnterLive(int planId) {
        initRepository();
        repository.requestPlanEnterLive(roomInfo, planId);
    }

    public void loadTeacherReserve(int interactionType, int holdingId, int planId, int chatRoomId) {
        initRepository();
        repository.requestTeacherReserve(teacherReserve, interactionType, holdingId, planId, chatRoomId);
    }
}

/*
 * Exposes two public LiveData holders and fills them on request: each load method hands its holder
 * to the repository, which posts the user info or the teach-part list into it.
 */
package com.elbevio.teacher.live.ui.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.common.bean.TeachPart;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.repository.MineRepository;

import java.util.ArrayList;

public class MineViewModel extends BaseViewModel<MineRepository> {
    /**
     * Public and mutable, so a screen can observe it and also write to it directly.
     */
    public MutableLiveData<UserInfoResult> userInfo = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TeachPart>> teachParts = new MutableLiveData<>();

    public void loadUserInfo() {
        getRepository().executeGetUserInfoTask(userInfo);
    }

    public void loadTeachParts() {
        getRepository().executeGetTeachPartListTask(teachParts);
    }
}

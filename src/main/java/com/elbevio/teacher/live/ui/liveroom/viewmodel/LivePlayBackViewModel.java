/*
 * Loads playback room info for one id: the view model creates its repository on first use and
 * passes it the public playBackInfo LiveData, which the repository fills for observers.
 */
package com.elbevio.teacher.live.ui.liveroom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.repository.LivePlayBackRepository;

public class LivePlayBackViewModel extends ViewModel {

    private LivePlayBackRepository repository;

    public MutableLiveData<LiveRoomInfoBean> playBackInfo = new MutableLiveData<>();

    /**
     * No repository exists until the first load call creates it.
     */
    private void initRepository() {
        if (repository == null) {
            repository = new LivePlayBackRepository();
        }
    }

    public void loadPlayBack(int playBackId) {
        initRepository();
        repository.requestPlayBack(playBackInfo, playBackId);
    }
}

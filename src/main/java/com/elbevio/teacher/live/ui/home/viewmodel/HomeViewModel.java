/*
 * Keeps the home LiveData that HomeFragment observes. It forwards each fetch to a HomeRepository,
 * created on first use, which writes results into that same LiveData.
 */
package com.elbevio.teacher.live.ui.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.home.bean.HomeBean;
import com.elbevio.teacher.live.ui.home.repository.HomeRepository;

public class HomeViewModel extends BaseViewModel<HomeRepository> {

    private HomeRepository repository2;
    /**
     * Created once per view model, so an observer attached once sees the result of every later
     * fetch.
     */
    private MutableLiveData<HomeBean> homeData = new MutableLiveData<>();

    public MutableLiveData<HomeBean> getHomeLiveData() {
        return homeData;
    }

    public void fetchHomeData() {
        if (repository2 == null) {
            repository2 = new HomeRepository();
        }

        repository2.getHomeData(homeData);
    }
}

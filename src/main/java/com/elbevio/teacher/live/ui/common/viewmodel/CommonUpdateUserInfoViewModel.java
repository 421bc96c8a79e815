/*
 * Holds one LiveData for the outcome of a profile edit and passes each edit to a repository that
 * posts into it. initRepository must run before updateUserInfo, because the repository field
 * starts out null.
 */
package com.elbevio.teacher.live.ui.common.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.ui.common.repository.CommonUpdateUserInfoRepository;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

public class CommonUpdateUserInfoViewModel extends ViewModel {
    /**
     * Final and handed out by getUserInfoData, so observers that attach before or after a request
     * all see the same stream.
     */
    private final MutableLiveData<BaseBean> userInfoData = new MutableLiveData<>();
    private CommonUpdateUserInfoRepository repository;

    public MutableLiveData<BaseBean> getUserInfoData() {
        return userInfoData;
    }

    /**
     * 初始化repository层
     */
    public void initRepository() {
        repository = new CommonUpdateUserInfoRepository();
    }

    /**
     * 修改用户信息
     *
     * @param userInfoData
     */
    public void updateUserInfo(UserInfoResult userInfoData) {
        repository.executeEditUserInfoHttpTask(userInfoData, this.userInfoData);
    }
}

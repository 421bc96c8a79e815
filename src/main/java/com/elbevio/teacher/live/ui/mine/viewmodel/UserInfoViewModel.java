/*
 * Holds the avatar upload result and starts the update by handing the new avatar string and that
 * holder to the repository.
 */
package com.elbevio.teacher.live.ui.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.mine.bean.UploadAliCloudResult;
import com.elbevio.teacher.live.ui.mine.repository.UserInfoRepository;

public class UserInfoViewModel extends BaseViewModel<UserInfoRepository> {
    private final MutableLiveData<UploadAliCloudResult> uploadResult = new MutableLiveData<>();

    public MutableLiveData<UploadAliCloudResult> getUploadResult() {
        return uploadResult;
    }

    /**
     * Returns at once; the outcome arrives later through uploadResult, so observe getUploadResult
     * before calling this.
     */
    public void updateAvatar(String avatar) {
        getRepository().executeUpdateUserAvatarTask(avatar, uploadResult);
    }
}

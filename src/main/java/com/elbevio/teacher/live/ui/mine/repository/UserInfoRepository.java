/*
 * Uploads a local image as the user's avatar through the account library's request API. The
 * outcome is reported as an UploadAliCloudResult in the given LiveData. On success the result
 * holds the returned URL. On failure it holds an empty URL and the library's message.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import androidx.lifecycle.MutableLiveData;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.elbevio.teacher.live.base.repository.BaseRepository;
import com.elbevio.teacher.live.ui.mine.bean.UploadAliCloudResult;
import com.draletix.common.utils.TextUtil;

public class UserInfoRepository extends BaseRepository {

    public void executeUpdateUserAvatarTask(String mPath, MutableLiveData<UploadAliCloudResult> data) {

        // An empty path returns before any request, so data is never updated and observers receive
        // nothing.
        if (TextUtil.isEmpty(mPath)) {
            return;
        }

        TalAccReq.UploadAvatar uploadAvatar = new TalAccReq.UploadAvatar();
        uploadAvatar.filePath = mPath;
        uploadAvatar.version = 2;

        TalAccApiFactory.getTalAccRequestApi().uploadAvatar(uploadAvatar, new TalAccApiCallBack<TalAccResp.UploadAvatarResp>() {
            @Override
            public void onSuccess(TalAccResp.UploadAvatarResp uploadAvatarResp) {
                // 头像地址
                String avatar_url = uploadAvatarResp.avatar_url;
                // The success result carries the URL returned by the upload response, with no
                // message set.
                UploadAliCloudResult result = new UploadAliCloudResult();
                result.setSuccess(true);
                result.setUrlPath(avatar_url);
                data.setValue(result);
            }

            @Override
            public void onError(TalAccErrorMsg talAccErrorMsg) {
                // The base callback's error handling runs before the failure result is built.
                super.onError(talAccErrorMsg);
                String msg = talAccErrorMsg.getMsg();
                UploadAliCloudResult result = new UploadAliCloudResult();
                // The URL is set to an empty string rather than left unset, so observers of a
                // failure get "".
                result.setUrlPath("");
                result.setMsg(msg);
                result.setSuccess(false);
                data.setValue(result);
            }
        });
    }

}

/*
 * Turns the share request parameters into a body with getPostRequestToBeanBody and sends it to the
 * share-info endpoint. DefaultTLCallback then parses the reply as a ShareResult into the caller's
 * LiveData, which ShareManager observes.
 */
package com.elbevio.teacher.live.common.share.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;

public class ShareRepository extends TLBaseRepository {

    public void requestShareHttpTask(ShareRequestParams requestParams, MutableLiveData<ShareResult> mutableLiveData) {
        addRequestTask(tlApi.getShareInfo(getPostRequestToBeanBody(requestParams)),
                new DefaultTLCallback<ShareResult>(mutableLiveData, this, ShareResult.class));
    }

}

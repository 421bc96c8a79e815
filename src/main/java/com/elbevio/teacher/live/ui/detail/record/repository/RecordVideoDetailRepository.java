/*
 * Sends the plan id in a POST body to the record-video-detail API. DefaultTLCallback parses the
 * reply as a RecordVideoResult into the caller's LiveData. addRequestTask, inherited from the base
 * repository, registers the call together with that callback. The method returns nothing, so
 * callers observe the LiveData for the outcome.
 */
package com.elbevio.teacher.live.ui.detail.record.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.ui.detail.record.bean.RecordVideoResult;

import java.util.HashMap;

/**
 * Description : 回放视频页/详情Repository
 */
public class RecordVideoDetailRepository extends TLBaseRepository {

    private static final String TAG = "RecordVideoDetailRepository";

    public void executeRecordVideoDetailInfoPageTask(int planId,
                                                     MutableLiveData<RecordVideoResult> result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("planId", planId);
        addRequestTask(getTlApi().getRecordVideoDetail(
                getPostRequestBody(params)),
                new DefaultTLCallback<>(result, this, RecordVideoResult.class));
    }
}

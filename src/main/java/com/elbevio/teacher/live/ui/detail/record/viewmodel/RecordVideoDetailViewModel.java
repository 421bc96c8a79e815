/*
 * Exposes record-video detail results as LiveData and forwards each load request to the
 * repository, handing it the same MutableLiveData instance, so observers registered through
 * getRecordVideoResult see every result for any requested video id.
 */
package com.elbevio.teacher.live.ui.detail.record.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.detail.record.bean.RecordVideoResult;
import com.elbevio.teacher.live.ui.detail.record.repository.RecordVideoDetailRepository;

public class RecordVideoDetailViewModel extends BaseViewModel<RecordVideoDetailRepository> {

    private final MutableLiveData<RecordVideoResult> recordVideoResult = new MutableLiveData<>();

    public MutableLiveData<RecordVideoResult> getRecordVideoResult() {
        return recordVideoResult;
    }

    public void loadRecordVideoDetail(int videoId) {
        getRepository().executeRecordVideoDetailInfoPageTask(videoId, recordVideoResult);
    }
}

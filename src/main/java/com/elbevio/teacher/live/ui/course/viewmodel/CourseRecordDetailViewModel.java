/*
 * Backs a recorded-course detail screen in the same way as the live version, but fetched by course
 * id. CourseDetailRepository fills recordDetail, ShareRepository fills shareResult, and each
 * repository is created on its first use.
 */
package com.elbevio.teacher.live.ui.course.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.repository.ShareRepository;
import com.elbevio.teacher.live.ui.course.bean.CourseRecordDetailBean;
import com.elbevio.teacher.live.ui.course.repository.CourseDetailRepository;

public class CourseRecordDetailViewModel extends ViewModel {

    private CourseDetailRepository repository;

    private MutableLiveData<CourseRecordDetailBean> recordDetail = new MutableLiveData<>();
    private MutableLiveData<ShareResult> shareResult = new MutableLiveData<>();

    public MutableLiveData<CourseRecordDetailBean> getRecordDetail() {
        return recordDetail;
    }

    public MutableLiveData<ShareResult> getShareResult() {
        return shareResult;
    }

    /**
     * Repeated calls reuse the repository and overwrite recordDetail whenever each reply arrives.
     */
    public void requestRecordDetail(int courseId) {
        if (repository == null) {
            repository = new CourseDetailRepository();
        }
        repository.getCourseRecordDetail(recordDetail, courseId);
    }

    private ShareRepository shareRepository;

    /**
     * Results land in shareResult and not in recordDetail, so the screen must observe both
     * LiveData fields.
     */
    public void share(ShareRequestParams params) {
        if (shareRepository == null) {
            shareRepository = new ShareRepository();
        }
        shareRepository.requestShareHttpTask(params, shareResult);
    }
}

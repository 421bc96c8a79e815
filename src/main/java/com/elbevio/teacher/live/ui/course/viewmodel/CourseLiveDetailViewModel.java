/*
 * Backs a live-course detail screen with two independent results: the live detail, fetched by plan
 * id through CourseDetailRepository, and the share outcome, fetched through ShareRepository. Each
 * repository is created on its first use and then reused. Views observe the two LiveData fields
 * through their getters.
 */
package com.elbevio.teacher.live.ui.course.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.repository.ShareRepository;
import com.elbevio.teacher.live.ui.course.bean.CourseLiveDetailBean;
import com.elbevio.teacher.live.ui.course.repository.CourseDetailRepository;

/**
 * <p>描述：直播课详情viewmodel</p>
 */
public class CourseLiveDetailViewModel extends ViewModel {

    private CourseDetailRepository repository;

    private MutableLiveData<CourseLiveDetailBean> liveDetail = new MutableLiveData<>();
    private MutableLiveData<ShareResult> shareResult = new MutableLiveData<>();

    public MutableLiveData<CourseLiveDetailBean> getLiveDetail() {
        return liveDetail;
    }

    public MutableLiveData<ShareResult> getShareResult() {
        return shareResult;
    }

    /**
     * Each call issues a fresh request; liveDetail keeps its last value until the new reply
     * replaces it.
     */
    public void requestLiveDetail(int planId) {
        if (repository == null) {
            repository = new CourseDetailRepository();
        }
        repository.getCourseLiveDetail(liveDetail, planId);
    }

    private ShareRepository shareRepository;

    /**
     * The share repository is separate from the detail repository, so sharing works even if
     * requestLiveDetail was never called.
     */
    public void share(ShareRequestParams params) {
        if (shareRepository == null) {
            shareRepository = new ShareRepository();
        }
        shareRepository.requestShareHttpTask(params, shareResult);
    }
}

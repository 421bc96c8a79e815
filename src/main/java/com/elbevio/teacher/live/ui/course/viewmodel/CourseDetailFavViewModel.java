/*
 * Holds the result of favorite requests for a course detail screen. requestFavorite forwards to a
 * CourseDetailRepository created on first use, and the repository later sets favoriteResult on the
 * main thread; the screen observes that same LiveData through getFavoriteResult.
 */
package com.elbevio.teacher.live.ui.course.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.ui.course.bean.FavoriteBean;
import com.elbevio.teacher.live.ui.course.repository.CourseDetailRepository;

/**
 * <p>描述：课程详情收藏接口viewmodel</p>
 */
public class CourseDetailFavViewModel extends ViewModel {

    private CourseDetailRepository repository;

    private MutableLiveData<BaseResponse<FavoriteBean>> favoriteResult = new MutableLiveData<>();

    /**
     * Each call starts a new request on the reused repository, so with several calls in flight
     * favoriteResult takes their values in the order the requests finish.
     */
    public void requestFavorite(String url, int objectType, int objectId, int status) {
        if (repository == null) {
            repository = new CourseDetailRepository();
        }
        repository.favorite(favoriteResult, url, objectType, objectId, status);
    }

    public MutableLiveData<BaseResponse<FavoriteBean>> getFavoriteResult() {
        return favoriteResult;
    }
}

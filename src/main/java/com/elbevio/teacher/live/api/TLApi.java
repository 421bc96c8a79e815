package com.elbevio.teacher.live.api;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.ui.config.bean.ConfigBean;
import com.elbevio.teacher.live.ui.course.bean.CourseListBean;
import com.elbevio.teacher.live.ui.course.bean.CourseLiveDetailBean;
import com.elbevio.teacher.live.ui.course.bean.CourseRecordDetailBean;
import com.elbevio.teacher.live.ui.detail.record.bean.RecordVideoResult;
import com.elbevio.teacher.live.ui.home.bean.HomeBean;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomTeacherReserveBean;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.bean.UserSchoolResult;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import com.elbevio.teacher.live.ui.update.bean.UpdateBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Relative paths resolve against the Retrofit base URL. Most calls post a JSON body and emit a
 * BaseResponse through an Rx Observable.
 */
public interface TLApi extends BaseApi {


    @POST("config/getRegions")
    Observable<BaseResponse<UserSelectAddressResult>> getRegions(@Body RequestBody body);


    @POST("config/getSchools")
    Observable<BaseResponse<UserSchoolResult>> getSchools(@Body RequestBody body);


    @POST("teacher/edit")
    Observable<BaseResponse<BaseBean>> editTeacher(@Body RequestBody body);


    @POST("teacher/login")
    Observable<BaseResponse<UserInfoResult>> loginTeacher(@Body RequestBody body);

    /**
     * Posts with no request body.
     */
    @POST("teacher/get")
    Observable<BaseResponse<UserInfoResult>> getTeacherInfo();


    /**
     * Returns a plain Call of HomeBean, not an Observable of BaseResponse, so it cannot go through
     * addRequestTask and the caller must enqueue it.
     */
    @POST("homepage/index")
    Call<HomeBean> getHomepage();


    /**
     * An absolute URL, so Retrofit ignores the base URL for this call only.
     */
    @POST("https://api.upgrade.example/shendun/upgrade/api/app/v1/checkUpdate")
    Call<UpdateBean> checkUpdate(@Body RequestBody body);

    /**
     * 预约直播课
     */
    @POST("teacher/reserve")
    Observable<BaseResponse<LiveRoomTeacherReserveBean>> reserveTeacher(@Body RequestBody body);

    /**
     * 详情
     * course/detail
     */
    @POST("course/detail")
    Observable<BaseResponse<CourseRecordDetailBean>> getCourseRecordDetail(@Body RequestBody body);

    /**
     * course/list
     */
    @POST("course/list")
    Observable<BaseResponse<CourseListBean>> getCourseList(@Body RequestBody body);

    /**
     * plan/getShareInfo
     */
    @POST("plan/getShareInfo")
    Observable<BaseResponse<ShareResult>> getShareInfo(@Body RequestBody body);

    /**
     * plan/enterlive
     */
    @POST("plan/enterlive")
    Observable<BaseResponse<LiveRoomInfoBean>> enterLive(@Body RequestBody body);

    /**
     * 获取回放连接
     * plan/enterPlayback
     */
    @POST("plan/enterPlayback")
    Observable<BaseResponse<LiveRoomInfoBean>> enterPlayback(@Body RequestBody body);


    /**
     * 录播课进入教室
     */
    @POST("plan/enterVideo")
    Observable<BaseResponse<RecordVideoResult>> enterVideo(@Body RequestBody body);


    /**
     * 课程详情
     * plan/detail
     */
    @POST("plan/detail")
    Observable<BaseResponse<CourseLiveDetailBean>> getCourseLiveDetail(@Body RequestBody body);


    /**
     * 获取app配置信息
     * app/config
     */
    @POST("app/config")
    Observable<BaseResponse<ConfigBean>> getAppConfig(@Body RequestBody body);

}

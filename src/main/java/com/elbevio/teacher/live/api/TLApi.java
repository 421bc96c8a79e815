/*
 * Declares the app's HTTP endpoints as a Retrofit service, each a POST whose relative path is
 * resolved against the Retrofit base URL. Fourteen methods return RxJava Observables of
 * BaseResponse-wrapped beans, while getHomeData and checkAppUpdate return Retrofit Calls of
 * unwrapped beans. Callers pass JSON RequestBody instances, such as those TLBaseRepository builds
 * from maps or objects.
 */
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
import retrofit2.http.Url;

public interface TLApi extends BaseApi {


    /**
     * Region and school lookups send the caller's body unchanged and receive their result inside
     * BaseResponse.
     */
    @POST("config/getRegions")
    Observable<BaseResponse<UserSelectAddressResult>> getRegionList(@Body RequestBody body);


    @POST("config/getSchools")
    Observable<BaseResponse<UserSchoolResult>> getSchoolList(@Body RequestBody body);


    @POST("teacher/edit")
    Observable<BaseResponse<BaseBean>> editUserInfo(@Body RequestBody body);


    /**
     * Posts the login body to teacher/login and gets back a UserInfoResult, the same result type
     * as getUserInfo.
     */
    @POST("teacher/login")
    Observable<BaseResponse<UserInfoResult>> code2Token(@Body RequestBody body);

    @POST("teacher/get")
    Observable<BaseResponse<UserInfoResult>> getUserInfo();


    /**
     * Returns a Call, so the caller chooses enqueue or execute; the HomeBean result is not wrapped
     * in BaseResponse.
     */
    @POST("homepage/index")
    Call<HomeBean> getHomeData();


    /**
     * The update check's own absolute URL. The system property tl.update.url, when set, replaces
     * it (a stand-in server on this machine).
     */
    String CHECK_UPDATE_URL = "https://api.upgrade.example/shendun/upgrade/api/app/v1/checkUpdate";

    @POST
    Call<UpdateBean> checkAppUpdate(@Url String url, @Body RequestBody body);

    /**
     * 预约直播课
     */
    @POST("teacher/reserve")
    Observable<BaseResponse<LiveRoomTeacherReserveBean>> requestTeacherReserve(@Body RequestBody body);

    /**
     * 详情
     * course/detail
     */
    @POST("course/detail")
    Observable<BaseResponse<CourseRecordDetailBean>> requestCourseRecordDetail(@Body RequestBody body);

    /**
     * course/list
     */
    @POST("course/list")
    Observable<BaseResponse<CourseListBean>> postCourseList(@Body RequestBody body);

    /**
     * plan/getShareInfo
     */
    @POST("plan/getShareInfo")
    Observable<BaseResponse<ShareResult>> getShareInfo(@Body RequestBody body);

    /**
     * plan/enterlive
     */
    @POST("plan/enterlive")
    Observable<BaseResponse<LiveRoomInfoBean>> requestPlanEnterLive(@Body RequestBody body);

    /**
     * 获取回放连接
     * plan/enterPlayback
     */
    @POST("plan/enterPlayback")
    Observable<BaseResponse<LiveRoomInfoBean>> requestPlayBack(@Body RequestBody body);


    /**
     * 录播课进入教室
     */
    @POST("plan/enterVideo")
    Observable<BaseResponse<RecordVideoResult>> getRecordVideoDetail(@Body RequestBody body);


    /**
     * 课程详情
     * plan/detail
     */
    @POST("plan/detail")
    Observable<BaseResponse<CourseLiveDetailBean>> requestCourseLiveDetail(@Body RequestBody body);


    /**
     * 获取app配置信息
     * app/config
     */
    @POST("app/config")
    Observable<BaseResponse<ConfigBean>> getConfig(@Body RequestBody body);

}

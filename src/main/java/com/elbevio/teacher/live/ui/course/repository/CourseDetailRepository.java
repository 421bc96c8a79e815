/*
 * Sends course favorite requests and fetches live or recorded course details, writing each result
 * into a MutableLiveData that the caller passes in. favorite posts a JSON body through OkGo,
 * observes it on the main thread, and always sets one value: the parsed response, or a stat -1
 * response on error. The two detail methods put one id into a map and hand the call to the
 * inherited addRequestTask, with a DefaultTLCallback that targets the given LiveData.
 */
package com.elbevio.teacher.live.ui.course.repository;

import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.common.http.callback.JsonConvert;
import com.elbevio.teacher.live.common.params.JsonParamsUtils;
import com.elbevio.teacher.live.ui.course.bean.CourseLiveDetailBean;
import com.elbevio.teacher.live.ui.course.bean.CourseRecordDetailBean;
import com.elbevio.teacher.live.ui.course.bean.FavoriteBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * <p>描述：课程详情数据仓库类</p>
 */
public class CourseDetailRepository extends TLBaseRepository {

    private static final String TAG = "CourseRepository";

    public void favorite(final MutableLiveData<BaseResponse<FavoriteBean>> result,
                         String url, int objectType, int objectId, int status) {
        // The body carries the three ints under the keys objectType, objectId and status, for
        // example objectType 1, objectId 42 and status 0; a HashMap keeps no insertion order, so
        // the JSON keys follow hash order.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("objectType", objectType);
        dataMap.put("objectId", objectId);
        dataMap.put("status", status);
        String jsonBody = JsonParamsUtils.mapToJsonString(dataMap);

        // The converter is an empty anonymous subclass, so BaseResponse<FavoriteBean> stays in its
        // generic superclass signature, where reflection can still read it after erasure.
        PostRequest<BaseResponse<FavoriteBean>> request = (PostRequest) OkGo.<BaseResponse<FavoriteBean>>post(url).upJson(jsonBody)
                .converter(new JsonConvert<BaseResponse<FavoriteBean>>() {
                });

        // observeOn is needed because LiveData.setValue throws when it is called from any thread
        // other than the main thread.
        request.adapt(new ObservableBody<BaseResponse<FavoriteBean>>()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<FavoriteBean>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull BaseResponse<FavoriteBean> response) {
                        // The response goes on exactly as parsed, so a server reply with an error
                        // stat reaches observers here too; they must check stat themselves.
                        result.setValue(response);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // report the failure to observers as a response with stat -1
                        BaseResponse<FavoriteBean> response = new BaseResponse<>();
                        // Throwable.getMessage can return null, so msg may be null on this path.
                        response.setMsg(e.getMessage());
                        response.setStat(-1);
                        result.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a body built from the single key planId; the callback gets this repository and the
     * bean class, which it uses to turn the reply into a CourseLiveDetailBean for data.
     */
    public void getCourseLiveDetail(MutableLiveData<CourseLiveDetailBean> data, int planId) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("planId", planId);
        addRequestTask(getTlApi().requestCourseLiveDetail(getPostRequestBody(dataMap)), new DefaultTLCallback<>(
                data, this, CourseLiveDetailBean.class));
    }

    /**
     * Works like getCourseLiveDetail, but the single key is courseId and the reply is read as a
     * CourseRecordDetailBean.
     */
    public void getCourseRecordDetail(MutableLiveData<CourseRecordDetailBean> data, int courseId) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("courseId", courseId);
        addRequestTask(getTlApi().requestCourseRecordDetail(getPostRequestBody(dataMap)),
                new DefaultTLCallback<CourseRecordDetailBean>(data, this, CourseRecordDetailBean.class));
    }
}

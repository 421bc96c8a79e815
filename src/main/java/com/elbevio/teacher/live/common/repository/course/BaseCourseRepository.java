/*
 * Requests one page of the course list. It copies the paging and filter fields of a
 * CourseListParam into a POST body and adds a fixed page size. It then queues the call with a
 * DefaultTLCallback built from the caller's LiveData and CourseListBean.class.
 */
package com.elbevio.teacher.live.common.repository.course;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.ui.course.bean.CourseListBean;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 功能: 课程基础仓库类
 * <p>
 */
public class BaseCourseRepository extends TLBaseRepository {

    /**
     * Sent as pageSize on every course list request.
     */
    public static final int LIMIT = 20;

    public void getCourseList(final MutableLiveData<CourseListBean> data, CourseListParam param) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("page", param.page);
        postParams.put("timestamp", param.timestamp);
        postParams.put("tab", param.tab);
        postParams.put("listType", param.listType);
        postParams.put("itemId", param.itemId);
        postParams.put("pageSize", LIMIT);
        addRequestTask(getTlApi().postCourseList(getPostRequestBody(postParams)),
                new DefaultTLCallback<>(data, this, CourseListBean.class));
    }
}

/*
 * Exposes a course list as LiveData and loads it through the repository supplied by BaseViewModel;
 * the inherited getCourseList fills courseList.
 */
package com.elbevio.teacher.live.ui.course.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.course.bean.CourseListBean;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.repository.CourseListRepository;

public class CourseListViewModel extends BaseViewModel<CourseListRepository> {
    /**
     * The field is final, so observers attached once keep receiving every later load.
     */
    private final MutableLiveData<CourseListBean> courseList = new MutableLiveData<>();

    public MutableLiveData<CourseListBean> getCourseList() {
        return courseList;
    }

    public void loadCourseList(CourseListParam mParam) {
        getRepository().getCourseList(courseList, mParam);
    }
}

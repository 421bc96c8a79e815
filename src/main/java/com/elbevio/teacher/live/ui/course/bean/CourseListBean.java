/*
 * One page of a course list reply: the courses, the page number, a flag for whether more pages
 * exist, a template id, a timestamp and a title. It extends BaseBean, so it also carries whatever
 * BaseBean holds.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.draletix.common.keepsource.IKeepSource;

import java.util.List;

public class CourseListBean extends BaseBean implements IKeepSource {
    private int page;
    /**
     * The getter is isMore, so mappers that read bean getters see this property as more.
     */
    private boolean more;
    private int templateId;
    private long timestamp;
    /**
     * Has no default, so it stays null until it is set or parsed.
     */
    private List<CourseItemInfo> courseList;
    private String title;

    public List<CourseItemInfo> getCourseList() {
        return courseList;
    }

    public int getPage() {
        return page;
    }

    public int getTemplateId() {
        return templateId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMore() {
        return more;
    }

    public void setCourseList(List<CourseItemInfo> courseList) {
        this.courseList = courseList;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

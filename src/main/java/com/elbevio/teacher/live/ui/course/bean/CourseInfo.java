/*
 * Carries only integer codes 1 to 6 for course states. The class has no fields or methods, so it
 * serves purely as a holder for these constants.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

public class CourseInfo implements IKeepSource {

    /**
     * 待办(未开始)
     */
    public static final int COURSE_STATUS_TODO = 1;
    /**
     * 进行中
     */
    public static final int COURSE_STATUS_DOING = 2;
    /**
     * 已完成(已开始)
     */
    public static final int COURSE_STATUS_DONE = 3;
    /**
     * 回放
     */
    public static final int COURSE_STATUS_PLAYBACK = 4;
    /**
     * 预告
     */
    public static final int COURSE_STATUS_TRAILER = 5;
    /**
     * 正在直播(ALL READY)
     */
    public static final int COURSE_STATUS_ALL_READY_TRAILER = 6;

}

package com.elbevio.teacher.live.common.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * One course or lesson card in the home modules, course lists and favourites. A tap opens schema
 * when isStatusEnable(), otherwise statusMsg is shown.
 */
public class CourseItemInfo extends BaseSchema implements IKeepSource {

    private int itemId;
    private String title;
    private String imageUrl;
    private String teacher;
    private String teacherTitle;
    private int studies;
    private String timeRange;
    /**
     * 1 to 4, with the name shown in the tag; only live items show it.
     */
    private int liveStatus;
    private String liveStatusName;
    private boolean live;
    private int status;
    private String statusMsg;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public int getStudies() {
        return studies;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Same rule as PlanInfo and CourseRecordDetailBean: status 22 is the usable state.
     */
    public boolean isStatusEnable() {
        return status == 22;
    }
}

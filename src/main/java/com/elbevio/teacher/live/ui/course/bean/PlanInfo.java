/*
 * One lesson plan of a course, with its timing, status codes, play and entry URLs, teacher,
 * content, reserve and favorite fields. PlanItemAdapter shows its name and its duration formatted
 * as hh:mm:ss, and CourseLiveDetailBean wraps a single instance. Times are kept as strings.
 * toString builds a JSON-like dump of every field.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

public class PlanInfo implements IKeepSource {

    private int planId;
    /**
     * Kept alongside teacherInfo; nothing here checks that the two match.
     */
    private int teacherId;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * status and liveStatus are separate codes, and isStatusEnable reads only status.
     */
    private int status;
    private int type;
    private String playUrl;
    private int courseId;
    private String ctime;
    private String utime;
    private String headImg;
    private ContentInfo content;
    /**
     * PlanItemAdapter.formatDuration reads this as seconds, so 90 is shown as 00:01:30.
     */
    private int duration;
    /**
     * A string of its own, not computed here from startTime and endTime.
     */
    private String timeRange;
    private TeacherInfo teacherInfo;
    private int liveStatus;
    /**
     * Display text kept beside the liveStatus code; nothing here keeps the two in step.
     */
    private String liveStatusName;
    private int studies;
    /**
     * reserveId and favoriteId are plain ints and stay 0 until set.
     */
    private int reserveId;
    private String enterUrl;
    private int favoriteId;
    private String favoriteUrl;

    public ContentInfo getContent() {
        return content;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteUrl() {
        return favoriteUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public String getName() {
        return name;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getReserveId() {
        return reserveId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStudies() {
        return studies;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }

    public String getUtime() {
        return utime;
    }

    /**
     * True only when status equals 22, the same rule as CourseRecordDetailBean.isStatusEnable;
     * liveStatus has no effect on it.
     */
    public boolean isStatusEnable() {
        return status == 22;
    }

    public void setContent(ContentInfo content) {
        this.content = content;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteUrl(String favoriteUrl) {
        this.favoriteUrl = favoriteUrl;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveStatusName(String liveStatusName) {
        this.liveStatusName = liveStatusName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudies(int studies) {
        this.studies = studies;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Text fields are wrapped in single quotes and numbers are not, so a null name prints as
     * 'null', while a null content or teacherInfo prints as bare null. Nested objects use their
     * own toString. Values are not escaped, so a quote inside a name is printed as is.
     */
    @Override
    public String toString() {
        return "{" +
                "planId:" + planId +
                ", teacherId:" + teacherId +
                ", name:'" + name + '\'' +
                ", startTime:'" + startTime + '\'' +
                ", endTime:'" + endTime + '\'' +
                ", status:" + status +
                ", type:" + type +
                ", playUrl:'" + playUrl + '\'' +
                ", courseId:" + courseId +
                ", ctime:'" + ctime + '\'' +
                ", utime:'" + utime + '\'' +
                ", headImg:'" + headImg + '\'' +
                ", content:" + content +
                ", duration:" + duration +
                ", timeRange:'" + timeRange + '\'' +
                ", enterUrl:'" + enterUrl + '\'' +
                ", favoriteId:" + favoriteId +
                ", favoriteUrl:'" + favoriteUrl + '\'' +
                ", teacherInfo:" + teacherInfo +
                ", liveStatus:" + liveStatus +
                ", liveStatusName:'" + liveStatusName + '\'' +
                ", studies:" + studies +
                ", reserveId:" + reserveId +
                '}';
    }
}

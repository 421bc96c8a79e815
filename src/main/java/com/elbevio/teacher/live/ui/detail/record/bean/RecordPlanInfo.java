/*
 * Holds one plan's data as plain fields: ids, name, start and end times, status and type codes,
 * two image URLs and a play URL. Every field has a getter and a setter, and toString prints all
 * eleven fields.
 */
package com.elbevio.teacher.live.ui.detail.record.bean;

import com.draletix.common.keepsource.IKeepSource;

public class RecordPlanInfo implements IKeepSource {

    /**
     * The three ids are ints, so until they are set they read 0, never null.
     */
    private int planId;
    private int courseId;
    private int teacherId;
    private String name;
    /**
     * Start and end times are kept as raw strings; nothing here parses or checks them.
     */
    private String startTime;
    private String endTime;
    /**
     * status and type are bare ints with no constants or range checks in this class.
     */
    private int status;
    private int type;
    /**
     * Fields that hold URLs or paths are plain strings and may be null until they are set.
     */
    private String headImg;
    private String listImg;
    private String playUrl;

    public int getCourseId() {
        return courseId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getListImg() {
        return listImg;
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

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getType() {
        return type;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a JSON-like text with unquoted keys, ints printed bare and strings wrapped in single
     * quotes without escaping; a null name prints as name:'null'. The result is for reading only,
     * not for parsing.
     */
    @Override
    public String toString() {
        return "{" +
                "planId:" + planId +
                ", courseId:" + courseId +
                ", teacherId:" + teacherId +
                ", name:'" + name + '\'' +
                ", startTime:'" + startTime + '\'' +
                ", endTime:'" + endTime + '\'' +
                ", status:" + status +
                ", type:" + type +
                ", headImg:'" + headImg + '\'' +
                ", listImg:'" + listImg + '\'' +
                ", playUrl:'" + playUrl + '\'' +
                '}';
    }
}

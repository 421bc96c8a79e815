/*
 * Details of a recorded course: ids, name, description, start and end times, status and type
 * codes, teacher, content images, favorite fields, study count and the plan list. Times are held
 * as strings and are never parsed here. isStatusEnable is the only derived member; every other
 * member is a plain getter or setter.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.draletix.common.keepsource.IKeepSource;

import java.util.List;

public class CourseRecordDetailBean extends BaseBean implements IKeepSource {

    private int courseId;
    private String name;
    private String description;
    private String startTime;
    private String endTime;
    /**
     * status is an int code. The only value given meaning here is 22, through isStatusEnable.
     */
    private int status;
    private int type;
    private int teacherId;
    /**
     * planNum is stored separately from planList, and nothing here keeps it equal to the list's
     * size.
     */
    private int planNum;
    private TeacherInfo teacherInfo;
    private String ctime;
    private String utime;
    private int adminId;
    /**
     * Holds the course's image URLs and a type string, as a ContentInfo.
     */
    private ContentInfo content;
    private String listImg;
    /**
     * Spelled favoriteId here but favouriteId in FavoriteBean, so any mapper that works from
     * getter names treats them as different properties.
     */
    private int favoriteId;
    private String favoriteUrl;
    private String headImg;
    private int studies;
    /**
     * May be null until set. It uses the same PlanInfo type that PlanItemAdapter shows as rows.
     */
    private List<PlanInfo> planList;
    /**
     * A separate text field, not derived from status here.
     */
    private String statusMsg;

    public int getAdminId() {
        return adminId;
    }

    public ContentInfo getContent() {
        return content;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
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

    public String getListImg() {
        return listImg;
    }

    public String getName() {
        return name;
    }

    public List<PlanInfo> getPlanList() {
        return planList;
    }

    public int getPlanNum() {
        return planNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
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

    public int getType() {
        return type;
    }

    public String getUtime() {
        return utime;
    }

    /**
     * True only when status equals 22; for 3 or any other value it is false. Because the name
     * starts with "is", a getter-based mapper may also see a statusEnable property.
     */
    public boolean isStatusEnable() {
        return status == 22;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanList(List<PlanInfo> planList) {
        this.planList = planList;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}

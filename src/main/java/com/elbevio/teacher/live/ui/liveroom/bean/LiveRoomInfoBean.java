/*
 * Holds the data for one live-room session in four nested sections: plan, play, student and
 * teacher. Each section is a plain holder of boxed numbers and strings with getters, setters and a
 * toString. LiveRoomRepository and LivePlayBackRepository both pass LiveRoomInfoBean.class to
 * DefaultTLCallback, so the live-entry request and the playback request use the same shape. No
 * method checks or converts values: any field can be null, and each getter returns the stored
 * reference as is. The toString methods chain, so the outer one embeds each section's own output
 * and the whole object prints as one brace-delimited line.
 */
package com.elbevio.teacher.live.ui.liveroom.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.draletix.common.keepsource.IKeepSource;

/**
 * Nothing gives the four sections a default, so each stays null until its setter is called. A
 * caller chaining getPlayInfo().getRoomId() must check the section first or it gets a
 * NullPointerException.
 */
public class LiveRoomInfoBean extends BaseBean {

    /**
     * The four sections are held by reference, and replacing one through its setter leaves the
     * others alone. No code ties planInfo's planId to playInfo's planId.
     */
    private PlanInfoDTO planInfo;
    private PlayInfoDTO playInfo;
    private StuInfoDTO stuInfo;
    private TeacherInfoDTO teacherInfo;

    /**
     * Getters return the held object itself, not a copy, so a change made through a returned
     * section is seen by everyone who holds this bean.
     */
    public PlanInfoDTO getPlanInfo() {
        return planInfo;
    }

    public PlayInfoDTO getPlayInfo() {
        return playInfo;
    }

    public StuInfoDTO getStuInfo() {
        return stuInfo;
    }

    public TeacherInfoDTO getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Setters store whatever they receive, null included, and check nothing against the other
     * sections.
     */
    public void setPlanInfo(PlanInfoDTO planInfo) {
        this.planInfo = planInfo;
    }

    public void setPlayInfo(PlayInfoDTO playInfo) {
        this.playInfo = playInfo;
    }

    public void setStuInfo(StuInfoDTO stuInfo) {
        this.stuInfo = stuInfo;
    }

    public void setTeacherInfo(TeacherInfoDTO teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Describes the scheduled plan: ids, a name, start and end times, status and type codes, two
     * image strings, a play URL and two counters. Each numeric field is an Integer rather than an
     * int, so an absent value can be null.
     */
    public static class PlanInfoDTO implements IKeepSource{

        /**
         * This planId and the planId in PlayInfoDTO are separate fields, and nothing here keeps
         * them equal.
         */
        private Integer planId;
        private Integer courseId;
        private Integer teacherId;
        private String name;
        /**
         * startTime and endTime stay raw strings and are never parsed here. To order plans or work
         * out a duration, the caller must parse them in whatever format they arrive in.
         */
        private String startTime;
        private String endTime;
        /**
         * status and type are bare Integer codes, and this file defines no constants for them.
         * Unboxing either one into an int while it is null throws a NullPointerException.
         */
        private Integer status;
        private Integer type;
        private String headImg;
        private String listImg;
        private String playUrl;
        /**
         * visitedNum and virtualNum are stored apart, so any total has to be computed by the
         * caller. Adding them while one is null fails on unboxing.
         */
        private Integer visitedNum;
        private Integer virtualNum;

        public Integer getPlanId() {
            return planId;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public Integer getTeacherId() {
            return teacherId;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getType() {
            return type;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getListImg() {
            return listImg;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public Integer getVisitedNum() {
            return visitedNum;
        }

        public Integer getVirtualNum() {
            return virtualNum;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public void setTeacherId(Integer teacherId) {
            this.teacherId = teacherId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setListImg(String listImg) {
            this.listImg = listImg;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setVisitedNum(Integer visitedNum) {
            this.visitedNum = visitedNum;
        }

        public void setVirtualNum(Integer virtualNum) {
            this.virtualNum = virtualNum;
        }

        @Override
        public String toString() {
            // Builds name:value pairs inside braces, with strings in single quotes and numbers
            // bare. A null prints as the text null. A plan with planId 12 and no name yields
            // {planId:12, courseId:null, ..., name:'null', ...}, which looks the same as a name
            // that really is the word null.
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
                    ", visitedNum:" + visitedNum +
                    ", virtualNum:" + virtualNum +
                    '}';
        }
    }

    /**
     * Holds a type code, the room id as a string, the plan id and three more strings. Nothing in
     * this class links the type to which of the other fields are filled.
     */
    public static class PlayInfoDTO implements IKeepSource{

        private Integer type;
        private String roomId;
        private Integer planId;
        /**
         * studentCode, playbackToken and bjySign are stored as given, and toString prints each one
         * in full. Logging this object or its parent therefore writes their values out too.
         */
        private String         studentCode;
        private String         playbackToken;
        private String         bjySign;

        public Integer getType() {
            return type;
        }

        public String getRoomId() {
            return roomId;
        }

        public Integer getPlanId() {
            return planId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public String getPlaybackToken() {
            return playbackToken;
        }

        public String getBjySign() {
            return bjySign;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public void setPlaybackToken(String playbackToken) {
            this.playbackToken = playbackToken;
        }

        public void setBjySign(String bjySign) {
            this.bjySign = bjySign;
        }

        @Override
        public String toString() {
            return "{" +
                    "type:" + type +
                    ", roomId:'" + roomId + '\'' +
                    ", planId:" + planId +
                    ", studentCode:'" + studentCode + '\'' +
                    ", playbackToken:'" + playbackToken + '\'' +
                    ", bjySign:'" + bjySign + '\'' +
                    '}';
        }
    }

    /**
     * Describes the student: account ids, role and type codes, a name, an avatar, a birthday and a
     * sex code. For province, city, area, school and part it holds both an id and a name. The
     * names are stored next to the ids, not looked up from them, so the two can disagree if only
     * one is set.
     */
    public static class StuInfoDTO implements IKeepSource{

        private Integer userId;
        /**
         * talId is a String while userId is an Integer; they are separate fields and neither is
         * derived from the other.
         */
        private String talId;
        private Integer userType;
        private Integer role;
        private String userName;
        private String avatarUrl;
        /**
         * birthday is an unparsed string and sex is an Integer code; neither is checked or
         * converted here.
         */
        private String birthday;
        private Integer sex;
        private Integer provinceId;
        private String provinceName;
        private Integer cityId;
        private String cityName;
        private Integer areaId;
        private String areaName;
        private Integer schoolId;
        private String schoolName;
        private Integer partId;
        private String partName;

        public Integer getUserId() {
            return userId;
        }

        public String getTalId() {
            return talId;
        }

        public Integer getUserType() {
            return userType;
        }

        public Integer getRole() {
            return role;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public Integer getSex() {
            return sex;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public Integer getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public Integer getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public Integer getPartId() {
            return partId;
        }

        public String getPartName() {
            return partName;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setTalId(String talId) {
            this.talId = talId;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public void setRole(Integer role) {
            this.role = role;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setAreaId(Integer areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setSchoolId(Integer schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setPartId(Integer partId) {
            this.partId = partId;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        @Override
        public String toString() {
            // Uses the same format as the plan section: all eighteen fields appear in declaration
            // order, strings in single quotes and nulls as null.
            return "{" +
                    "userId:" + userId +
                    ", talId:'" + talId + '\'' +
                    ", userType:" + userType +
                    ", role:" + role +
                    ", userName:'" + userName + '\'' +
                    ", avatarUrl:'" + avatarUrl + '\'' +
                    ", birthday:'" + birthday + '\'' +
                    ", sex:" + sex +
                    ", provinceId:" + provinceId +
                    ", provinceName:'" + provinceName + '\'' +
                    ", cityId:" + cityId +
                    ", cityName:'" + cityName + '\'' +
                    ", areaId:" + areaId +
                    ", areaName:'" + areaName + '\'' +
                    ", schoolId:" + schoolId +
                    ", schoolName:'" + schoolName + '\'' +
                    ", partId:" + partId +
                    ", partName:'" + partName + '\'' +
                    '}';
        }
    }

    /**
     * Describes the teacher with an id, a name, a title, a role and the province, city, area,
     * school and part ids. Unlike the student section it holds no names for those places, so
     * showing them needs another source.
     */
    public static class TeacherInfoDTO implements IKeepSource {

        /**
         * The field is named Id with a capital letter, its accessors are getId and setId, and
         * toString labels it Id. Code that matches fields by exact name sees Id, not id.
         */
        private Integer Id;
        private String userName;
        private String title;
        private Integer provinceId;
        private Integer cityId;
        private Integer areaId;
        private Integer schoolId;
        private Integer partId;
        private Integer role;

        public Integer getId() {
            return Id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTitle() {
            return title;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public Integer getAreaId() {
            return areaId;
        }

        public Integer getSchoolId() {
            return schoolId;
        }

        public Integer getPartId() {
            return partId;
        }

        public Integer getRole() {
            return role;
        }

        public void setId(Integer Id) {
            this.Id = Id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setAreaId(Integer areaId) {
            this.areaId = areaId;
        }

        public void setSchoolId(Integer schoolId) {
            this.schoolId = schoolId;
        }

        public void setPartId(Integer partId) {
            this.partId = partId;
        }

        public void setRole(Integer role) {
            this.role = role;
        }

        @Override
        public String toString() {
            // Prints the nine teacher fields in declaration order, in the same style as the other
            // sections.
            return "{" +
                    "Id:" + Id +
                    ", userName:'" + userName + '\'' +
                    ", title:'" + title + '\'' +
                    ", provinceId:" + provinceId +
                    ", cityId:" + cityId +
                    ", areaId:" + areaId +
                    ", schoolId:" + schoolId +
                    ", partId:" + partId +
                    ", role:" + role +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Concatenation calls each section's toString, or writes null for a section that is not
        // set. A bean with only the plan set prints as {planInfo:{planId:12, ...}, playInfo:null,
        // stuInfo:null, teacherInfo:null}.
        return "{" +
                "planInfo:" + planInfo +
                ", playInfo:" + playInfo +
                ", stuInfo:" + stuInfo +
                ", teacherInfo:" + teacherInfo +
                '}';
    }
}

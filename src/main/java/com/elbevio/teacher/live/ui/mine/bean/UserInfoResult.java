/*
 * Adds profile fields to TokenResult and turns the whole object into JSON with fastjson in
 * toString. Each field is private with a getter and setter, which fastjson uses to write and read
 * it. Ids and userType are Integer, so they stay null until set. Province, city, area, school and
 * part each have an id and a name kept in separate fields, and nothing here keeps a pair
 * consistent.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.alibaba.fastjson.JSON;

/**
 * The teacher's profile with the login token. Ids are boxed so that a partial profile sent to
 * teacher/edit leaves out what was not set. userType 1 still has to fill in the profile, 2 is a
 * teacher. toString is the JSON that UserInfoManager stores and parses back.
 */
public class UserInfoResult extends TokenResult {

    /**
     * Null until set; unboxing it to int before a null check throws a NullPointerException.
     */
    private Integer userId;
    /**
     * Compare with equals or after a null check, e.g. userType.equals(2), since a null userType
     * can't be unboxed.
     */
    private Integer userType;
    private String userName;
    private String avatarUrl;
    /**
     * Kept as a plain string; this class checks no date format.
     */
    private String birthday;
    /**
     * Setting an id doesn't update the matching name, so callers set both together.
     */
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

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // fastjson skips null fields by default, so a profile with only some setters called gives
        // JSON holding only those fields.
        return JSON.toJSONString(this);
    }
}

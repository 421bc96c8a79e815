/*
 * Holds a teacher's role, title, user name and a set of integer ids (own id, school, part, area,
 * city and province) as a plain bean with one getter and one setter per field and no checks
 * between fields.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

public class TeacherInfo implements IKeepSource {

    /**
     * Nothing is assigned at construction, so any int field not yet set reads as 0 and either
     * String field reads as null.
     */
    private int role;
    private int areaId;
    private int cityId;
    private int partId;
    private int provinceId;
    private int schoolId;
    /**
     * Read by getId and written by setId; those accessors use this capitalised name as it stands.
     */
    private int Id;
    private String title;
    private String userName;

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getId() {
        return Id;
    }

    public int getPartId() {
        return partId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRole() {
        return role;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

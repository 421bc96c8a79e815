/*
 * Holds one teacher's account data: an id, a user name, a title, four int location and school ids,
 * a part id and a role, with plain getters and setters and a toString that prints all nine fields.
 */
package com.elbevio.teacher.live.ui.detail.record.bean;

import com.draletix.common.keepsource.IKeepSource;

public class RecordTeacherInfo implements IKeepSource {

    /**
     * The field is named Id with a capital I, and its accessors are getId and setId.
     */
    private int Id;
    private String userName;
    private String title;
    /**
     * All the location and organisation ids are ints, so until they are set they read 0, never
     * null.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private int schoolId;
    private int partId;
    private int role;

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

    /**
     * The parameter is named id and the field Id; Java names are case-sensitive, so the assignment
     * needs no this prefix.
     */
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

    /**
     * The id prints as Id:, matching the field name, and the two strings appear in single quotes.
     */
    @Override
    public String toString() {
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

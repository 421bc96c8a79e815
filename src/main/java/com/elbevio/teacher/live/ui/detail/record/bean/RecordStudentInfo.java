/*
 * Holds one student's profile as 21 plain fields: 19 strings and two int counters. Each field has
 * a getter and a setter named after it with its underscores kept, such as getTal_id and
 * setHide_phoe. toString prints all 21 fields in declaration order. The class does no checking or
 * conversion, so any value given to a setter is stored unchanged.
 */
package com.elbevio.teacher.live.ui.detail.record.bean;

import com.draletix.common.keepsource.IKeepSource;

public class RecordStudentInfo implements IKeepSource {

    /**
     * The identity fields are strings, so their format is not enforced here.
     */
    private String tal_id;
    private String tal_name;
    private String stu_no;
    private String role;
    private String sex;
    private String realname;
    private String nickname;
    private String en_name;
    /**
     * The two phone-related fields are separate strings, and nothing here links one to the other.
     */
    private String phone_code;
    private String hide_phoe;
    private String school_year;
    /**
     * Birthday is a raw string and is never parsed.
     */
    private String birthday;
    private String avatar_url;
    /**
     * The three location levels are plain strings and not ids, unlike the int ids used in
     * RecordTeacherInfo.
     */
    private String province;
    private String city;
    private String county;
    /**
     * tal_name_freq and realname_freq are the only int fields, so they read 0 until they are set,
     * while every other field reads null.
     */
    private int tal_name_freq;
    private int realname_freq;
    /**
     * status is a String here, while the other record beans hold their status or role as an int.
     */
    private String status;
    /**
     * Both timestamps are kept as raw strings with no parsing or ordering check.
     */
    private String create_time;
    private String modify_time;

    /**
     * Getters and setters are listed alphabetically by field name rather than in declaration
     * order; none of them validates or copies its value.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getHide_phoe() {
        return hide_phoe;
    }

    public String getModify_time() {
        return modify_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getProvince() {
        return province;
    }

    public String getRealname() {
        return realname;
    }

    public int getRealname_freq() {
        return realname_freq;
    }

    public String getRole() {
        return role;
    }

    public String getSchool_year() {
        return school_year;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getStu_no() {
        return stu_no;
    }

    public String getTal_id() {
        return tal_id;
    }

    public String getTal_name() {
        return tal_name;
    }

    public int getTal_name_freq() {
        return tal_name_freq;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setHide_phoe(String hide_phoe) {
        this.hide_phoe = hide_phoe;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRealname_freq(int realname_freq) {
        this.realname_freq = realname_freq;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSchool_year(String school_year) {
        this.school_year = school_year;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStu_no(String stu_no) {
        this.stu_no = stu_no;
    }

    public void setTal_id(String tal_id) {
        this.tal_id = tal_id;
    }

    public void setTal_name(String tal_name) {
        this.tal_name = tal_name;
    }

    public void setTal_name_freq(int tal_name_freq) {
        this.tal_name_freq = tal_name_freq;
    }

    /**
     * Strings appear as key:'value' and the two counters appear bare; for example, a fresh object
     * prints tal_id:'null' and tal_name_freq:0.
     */
    @Override
    public String toString() {
        return "{" +
                "tal_id:'" + tal_id + '\'' +
                ", tal_name:'" + tal_name + '\'' +
                ", stu_no:'" + stu_no + '\'' +
                ", role:'" + role + '\'' +
                ", sex:'" + sex + '\'' +
                ", realname:'" + realname + '\'' +
                ", nickname:'" + nickname + '\'' +
                ", en_name:'" + en_name + '\'' +
                ", phone_code:'" + phone_code + '\'' +
                ", hide_phoe:'" + hide_phoe + '\'' +
                ", school_year:'" + school_year + '\'' +
                ", birthday:'" + birthday + '\'' +
                ", avatar_url:'" + avatar_url + '\'' +
                ", province:'" + province + '\'' +
                ", city:'" + city + '\'' +
                ", county:'" + county + '\'' +
                ", tal_name_freq:" + tal_name_freq +
                ", realname_freq:" + realname_freq +
                ", status:'" + status + '\'' +
                ", create_time:'" + create_time + '\'' +
                ", modify_time:'" + modify_time + '\'' +
                '}';
    }
}

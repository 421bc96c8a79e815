package com.elbevio.teacher.live.ui.mine.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * One school of config/getSchools. first is the initial letter the side bar and the group
 * headers sort by.
 */
public class UserSchool implements IKeepSource {

    private int id;
    private String name;
    private String first;

    public String getFirst() {
        return first;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds schools grouped under string keys in Gson's LinkedTreeMap, which iterates in insertion
 * order, so groups come back in the order they were added.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.draletix.common.keepsource.IKeepSource;

import java.util.ArrayList;

public class UserSchoolResult implements IKeepSource {

    private LinkedTreeMap<String, ArrayList<UserSchool>> schoolList;

    public LinkedTreeMap<String, ArrayList<UserSchool>> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(LinkedTreeMap<String, ArrayList<UserSchool>> schoolList) {
        this.schoolList = schoolList;
    }
}

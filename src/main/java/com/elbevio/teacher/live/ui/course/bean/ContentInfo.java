/*
 * Holds a list of image URLs and a type string. CourseRecordDetailBean and PlanInfo each carry one
 * of these as their content field.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

import java.util.List;

public class ContentInfo implements IKeepSource {

    private List<String> imgList;

    private String type;

    public List<String> getImgList() {
        return imgList;
    }

    public String getType() {
        return type;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setType(String type) {
        this.type = type;
    }
}

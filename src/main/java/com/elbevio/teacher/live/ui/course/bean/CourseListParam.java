/*
 * Request parameters for a paged course list, both serializable and cloneable. clone gives a
 * shallow copy, and because every field is a primitive, changing the copy never affects the
 * original.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

import java.io.Serializable;

public class CourseListParam implements IKeepSource, Serializable, Cloneable {

    public static final int ITEM_COLLECT_PARAMS = 2;
    public static final int LIST_TYPE_COLLECT_PARAMS = 3;
    public static final int TAB_COLLECT_PARAMS = 4;

    public int listType;

    public int itemId;

    public int tab;

    /**
     * A no-argument instance starts with timestamp 0 and page 1.
     */
    public long timestamp = 0;

    public int page = 1;

    public CourseListParam() {

    }

    public CourseListParam(int listType, int itemId, int tab, long timestamp, int page) {
        this.listType = listType;
        this.itemId = itemId;
        this.tab = tab;
        this.timestamp = timestamp;
        this.page = page;
    }

    /**
     * Object.clone does not throw here because the class implements Cloneable. The catch returns
     * null only if it does throw.
     */
    @Override
    public CourseListParam clone() {
        try {
            return (CourseListParam) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getItemId() {
        return itemId;
    }

    public int getListType() {
        return listType;
    }

    public int getPage() {
        return page;
    }

    public int getTab() {
        return tab;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Pairs a view-type code with an untyped payload, so a multi-type list adapter can pick a row
 * layout from getItemType and the caller casts getData to the expected type.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectSchoolMultipleItem implements MultiItemEntity {

    private int itemType;
    private Object data;

    public SelectSchoolMultipleItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

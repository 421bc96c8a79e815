/*
 * Holds the favouriteId of a favorite entry, plus type codes: 1 to add and 3 to cancel. No code 2
 * is defined here.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.draletix.common.keepsource.IKeepSource;

public class FavoriteBean implements IKeepSource {

    /**
     * 1-收藏
     */
    public static final int TYPE_ADD = 1;

    /**
     * 3-取消
     */
    public static final int TYPE_CANCEL = 3;

    private int favouriteId;

    public int getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(int favouriteId) {
        this.favouriteId = favouriteId;
    }
}

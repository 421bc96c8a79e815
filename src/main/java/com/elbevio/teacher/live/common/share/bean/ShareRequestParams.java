/*
 * Carries the two values that identify what is shared: the id of the shared object and a share
 * type taken from the TYPE_SHARE_ constants.
 */
package com.elbevio.teacher.live.common.share.bean;

import com.draletix.common.keepsource.IKeepSource;

public class ShareRequestParams implements IKeepSource {
    public static final int TYPE_SHARE_SESSION = 1;
    public static final int TYPE_SHARE_COURSE = 2;
    public static final int TYPE_SHARE_APP = 3;
    /**
     * 分享对象id
     */
    private int objectId;

    /**
     * 分享类型  1讲   2课   3 app
     */
    private int shareType;

    public int getObjectId() {
        return objectId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}

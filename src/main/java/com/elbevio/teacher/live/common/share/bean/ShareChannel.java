/*
 * Holds one share target for the bottom share dialog. The id picks the platform from the TYPE_
 * constants, and ShareDialog.initChannelInfo fills in the display name and icon from that id
 * before the item is built.
 */
package com.elbevio.teacher.live.common.share.bean;

import com.draletix.common.keepsource.IKeepSource;

public class ShareChannel implements IKeepSource {
    //1微信,2朋友圈3 qq好友 4 qq空间
    public static final int TYPE_SHARE_WE_CHAT = 1;
    public static final int TYPE_SHARE_WE_CHAT_TIME_LINE = 2;
    public static final int TYPE_SHARE_QQ = 3;
    public static final int TYPE_SHARE_QQ_ZONE = 4;
    /**
     * Id 5 copies the share URL to the clipboard instead of opening another app.
     */
    public static final int TYPE_SHARE_COPY_URL = 5;

    private int id;
    /**
     * icon资源id
     */
    private int iconRes;
    /**
     * 渠道名称
     */
    private String name;


    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.elbevio.teacher.live.common.share.bean;

import com.alibaba.fastjson.JSON;
import com.elbevio.teacher.live.base.bean.BaseBean;

import java.util.List;

/**
 * Share info of plan/getShareInfo. With shareImage the picture at image is shared, otherwise a
 * link to url with title, description and thumbImage. objectId and type are set from the request.
 */
public class ShareResult extends BaseBean {

    private List<ShareChannel> channelList;
    private String title;
    private String description;
    private String url;
    private String image;
    private String thumbImage;
    private boolean shareImage;
    private int type;
    private int objectId;

    public List<ShareChannel> getChannelList() {
        return channelList;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShareImage() {
        return shareImage;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}

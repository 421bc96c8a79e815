/*
 * Holds player settings for one plan: type, planId, fid, yptAppId and yptAppKey, with a plain
 * getter and setter for each field and a toString that prints all five.
 */
package com.elbevio.teacher.live.ui.detail.record.bean;

import com.draletix.common.keepsource.IKeepSource;

public class RecordPlayerInfo implements IKeepSource {

    /**
     * type and planId are ints and read 0 until they are set; the three string fields read null
     * until then.
     */
    private int type;
    private int planId;
    private String fid;
    private String yptAppId;
    private String yptAppKey;

    public String getFid() {
        return fid;
    }

    public int getPlanId() {
        return planId;
    }

    public int getType() {
        return type;
    }

    public String getYptAppId() {
        return yptAppId;
    }

    public String getYptAppKey() {
        return yptAppKey;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYptAppId(String yptAppId) {
        this.yptAppId = yptAppId;
    }

    public void setYptAppKey(String yptAppKey) {
        this.yptAppKey = yptAppKey;
    }

    /**
     * Prints the fields in declaration order, with strings in single quotes, for example {type:0,
     * planId:7, fid:'null', yptAppId:'null', yptAppKey:'null'} for a fresh object whose planId was
     * set to 7.
     */
    @Override
    public String toString() {
        return "{" +
                "type:" + type +
                ", planId:" + planId +
                ", fid:'" + fid + '\'' +
                ", yptAppId:'" + yptAppId + '\'' +
                ", yptAppKey:'" + yptAppKey + '\'' +
                '}';
    }
}

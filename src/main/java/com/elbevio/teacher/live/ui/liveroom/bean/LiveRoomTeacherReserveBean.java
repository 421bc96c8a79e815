/*
 * Holds the result of requestTeacherReserve in LiveRoomRepository: a reserve id, a status code
 * with its display name, and a tip message. Any of these can be null, and toString prints them as
 * name:value pairs.
 */
package com.elbevio.teacher.live.ui.liveroom.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;

public class LiveRoomTeacherReserveBean extends BaseBean {

    /**
     * reserveId is filled only through setReserveId. requestTeacherReserve sends its own reserveId
     * argument, and nothing here ties the two together.
     */
    private Integer reserveId;
    /**
     * liveStatus and liveStatusName sit side by side with no mapping between them, so the name
     * cannot be assumed to follow from the code.
     */
    private Integer liveStatus;
    private String liveStatusName;
    private String tipMsg;

    public Integer getReserveId() {
        return reserveId;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setReserveId(Integer reserveId) {
        this.reserveId = reserveId;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveStatusName(String liveStatusName) {
        this.liveStatusName = liveStatusName;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "reserveId:" + reserveId +
                ", liveStatus:" + liveStatus +
                ", liveStatusName:'" + liveStatusName + '\'' +
                ", tipMsg:'" + tipMsg + '\'' +
                '}';
    }
}

package com.elbevio.teacher.live.common.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * One teaching stage from the app config (ConfigBean.part), e.g. partId 1 with partName 小学.
 */
public class TeachPart implements IKeepSource {

    private int partId;
    private String partName;

    public int getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }
}

/*
 * Parsed and serialized form of the environment config: a list of TeachPart entries plus a version
 * number, which ConfigRepository stores and sends back on the next request.
 */
package com.elbevio.teacher.live.ui.config.bean;

import com.elbevio.teacher.live.common.bean.TeachPart;
import com.draletix.common.keepsource.IKeepSource;

import java.util.List;

public class ConfigBean implements IKeepSource {
    private List<TeachPart> part;

    /**
     * 版本号
     */
    private int version;

    public List<TeachPart> getPart() {
        return part;
    }

    public int getVersion() {
        return version;
    }

    public void setPart(List<TeachPart> part) {
        this.part = part;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

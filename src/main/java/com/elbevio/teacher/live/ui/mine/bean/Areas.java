package com.elbevio.teacher.live.ui.mine.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * One entry of the region list (config/getRegions or the bundled config_city.json).
 */
public class Areas implements IKeepSource {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

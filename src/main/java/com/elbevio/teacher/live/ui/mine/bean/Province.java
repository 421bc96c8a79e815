package com.elbevio.teacher.live.ui.mine.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * One entry of the region list (config/getRegions or the bundled config_city.json, read back
 * with fastjson, hence the setters).
 */
public class Province implements IKeepSource {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

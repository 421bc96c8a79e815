/*
 * Data holder for a package list and the md5 that comes with it.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * /v1/app/config/list 的返回：同账号体系的包名列表及其 md5
 */
public class TalAccInitListEntity {
    private String md5;
    /**
     * Starts as an empty list, but setPackages stores null as given, so getPackages may return
     * null after a set.
     */
    private List<String> packages = new ArrayList<>();

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> getPackages() {
        return packages;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }
}

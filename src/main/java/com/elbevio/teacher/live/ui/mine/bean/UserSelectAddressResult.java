/*
 * Carries the data for an address picker: a flat province list, city lists grouped under string
 * keys, area lists grouped under string keys, and an int version. The two grouped lists use Gson's
 * LinkedTreeMap, so iteration follows insertion order. The class only stores and returns these
 * values; it does not connect provinces to cities or cities to areas itself.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.draletix.common.keepsource.IKeepSource;

import java.util.ArrayList;

public class UserSelectAddressResult implements IKeepSource {

    /**
     * Returned as is by getAreasList; changes a caller makes to the map show up here too.
     */
    private LinkedTreeMap<String, ArrayList<Areas>> areasList;
    private LinkedTreeMap<String, ArrayList<City>> cityList;
    private ArrayList<Province> provinceList;
    private int version;

    public LinkedTreeMap<String, ArrayList<Areas>> getAreasList() {
        return areasList;
    }

    public LinkedTreeMap<String, ArrayList<City>> getCityList() {
        return cityList;
    }

    public ArrayList<Province> getProvinceList() {
        return provinceList;
    }

    public int getVersion() {
        return version;
    }

    public void setAreasList(LinkedTreeMap<String, ArrayList<Areas>> areasList) {
        this.areasList = areasList;
    }

    public void setCityList(LinkedTreeMap<String, ArrayList<City>> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceList(ArrayList<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

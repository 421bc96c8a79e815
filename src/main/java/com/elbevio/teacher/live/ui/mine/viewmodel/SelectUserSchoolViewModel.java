/*
 * Drives a step-by-step pick of province, city, area and school. Each load method passes one of
 * four private LiveData holders to the repository, which posts its result there, and views read
 * the holders through the getters. The city and area steps take a map supplied by the caller, so
 * callers must already hold those maps before they ask for cities or areas.
 */
package com.elbevio.teacher.live.ui.mine.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.internal.LinkedTreeMap;
import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.common.bean.CommonResponseResult;
import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import com.elbevio.teacher.live.ui.mine.repository.SelectUserSchoolRepository;

import java.util.ArrayList;

public class SelectUserSchoolViewModel extends BaseViewModel<SelectUserSchoolRepository> {
    /**
     * Receives the result of loadProvinces.
     */
    private final MutableLiveData<UserSelectAddressResult> selectAddressResult = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<City>> cities = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Areas>> areas = new MutableLiveData<>();
    private final MutableLiveData<CommonResponseResult<ArrayList<UserSchool>>> schools =
            new MutableLiveData<>();

    public MutableLiveData<UserSelectAddressResult> getSelectAddressResult() {
        return selectAddressResult;
    }

    public MutableLiveData<ArrayList<City>> getCities() {
        return cities;
    }

    public MutableLiveData<ArrayList<Areas>> getAreas() {
        return areas;
    }

    public MutableLiveData<CommonResponseResult<ArrayList<UserSchool>>> getSchools() {
        return schools;
    }

    /**
     * Returns at once. The Context goes straight to the repository, and the result lands in
     * selectAddressResult instead of being returned.
     */
    public void loadProvinces(Context context) {
        repository.executeUserSelectProvinceTask(context, selectAddressResult);
    }

    /**
     * Passes the province name and a caller-built map from names to city lists. The repository
     * posts its answer to cities.
     */
    public void loadCities(String provinceName, LinkedTreeMap<String, ArrayList<City>> data) {
        repository.executeUserSelectCityListTask(provinceName, data, cities);
    }

    public void loadAreas(String cityName, LinkedTreeMap<String, ArrayList<Areas>> data) {
        repository.executeUserSelectAreasListTask(cityName, data, areas);
    }

    /**
     * Looks schools up by a numeric id, not by a name, and the reply keeps its
     * CommonResponseResult wrapper.
     */
    public void loadSchools(int id) {
        repository.executeUserSelectSchoolListTask(id, schools);
    }
}

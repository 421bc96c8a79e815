/*
 * Backs a cascading province, city, area and school picker. Address data is parsed with fastjson
 * on a worker thread and posted to the UI thread. It comes from the downloaded region file, or
 * from the bundled asset when that file yields only blank text. City and area lists are picked by
 * key from maps the caller already holds. Schools are requested by area id, and the per-area lists
 * in the response are merged into one success result.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.google.gson.internal.LinkedTreeMap;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.RxSubscriber;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.common.bean.CommonResponseResult;
import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.elbevio.teacher.live.ui.mine.bean.UserSchoolResult;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import com.elbevio.teacher.live.utils.ThreadUtils;
import com.draletix.common.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SelectUserSchoolRepository extends TLBaseRepository {
    private static final String TAG = "SelectUserSchoolRepository";

    /**
     * Merges every area's school list in key order, for example {"a":[s1,s2],"b":[s3]} becomes
     * [s1,s2,s3]. A null result still produces an empty list marked successful.
     */
    private void onUserSchoolListCallback(UserSchoolResult result, final MutableLiveData<CommonResponseResult<ArrayList<UserSchool>>> data) {
        ArrayList<UserSchool> arrayList = new ArrayList<>();
        if (result != null) {
            LinkedTreeMap<String, ArrayList<UserSchool>> schoolList = result.getSchoolList();
            for (String areaKey :
                    schoolList.keySet()) {
                // A key that maps to null throws NullPointerException here, which aborts the merge
                // before anything is posted.
                arrayList.addAll(Objects.requireNonNull(schoolList.get(areaKey)));
            }

        }

        CommonResponseResult<ArrayList<UserSchool>> responseResult = new CommonResponseResult<>();
        responseResult.setData(arrayList);
        responseResult.setSuccess(true);
        // postValue is used because this runs on the worker thread started in onResponseSuccess.
        data.postValue(responseResult);
    }

    public void executeUserSelectProvinceTask(Context context, final MutableLiveData<UserSelectAddressResult> data) {

        ThreadUtils.doOnThread(() -> {
            try {
                String httpJsonStringData = CityLocalRequestApi.getOriginalHttpJsonStringData();
                // Trimming first means a file holding only whitespace also falls back to the
                // bundled asset.
                if (TextUtil.isEmpty(TextUtil.trim(httpJsonStringData))) {
                    executeUserSelectUICallBack(data, JSON.parseObject(CityLocalRequestApi.getOriginalLocalJsonStringData(context), UserSelectAddressResult.class));
                } else {
                    executeUserSelectUICallBack(data, JSON.parseObject(httpJsonStringData, UserSelectAddressResult.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    public void executeUserSelectUICallBack(final MutableLiveData<UserSelectAddressResult> data, final UserSelectAddressResult result) {
        ThreadUtils.doOnUIThread(() -> data.setValue(result));
    }

    public void executeUserSelectCityListTask(final String provinceKey,
                                              final LinkedTreeMap<String, ArrayList<City>> cities,
                                              final MutableLiveData<ArrayList<City>> data) {
        if (cities == null || data == null) {
            return;
        }

        // Keys are compared one by one with TextUtil.isEqual, and the first match is published.
        // With no match, data keeps its previous value. setValue here requires the caller to be on
        // the main thread.
        for (final String key : cities.keySet()) {
            if (TextUtil.isEqual(provinceKey, key)) {
                data.setValue(cities.get(key));
                break;
            }
        }
    }

    public void executeUserSelectAreasListTask(final String cityKey,
                                               final LinkedTreeMap<String, ArrayList<Areas>> allAreas,
                                               final MutableLiveData<ArrayList<Areas>> data) {
        if (allAreas == null || data == null) {
            return;
        }

        // Same lookup as for cities, but keyed by city to find that city's areas.
        for (final String key : allAreas.keySet()) {
            if (TextUtil.isEqual(cityKey, key)) {
                data.setValue(allAreas.get(key));
                break;
            }
        }
    }

    public void executeUserSelectSchoolListTask(int areaId, final MutableLiveData<CommonResponseResult<ArrayList<UserSchool>>> data) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The area id travels in the POST body under the key "areaId".
        requestParams.put("areaId", areaId);
        RxSubscriber<UserSchoolResult> rxSubscriber = new RxSubscriber<UserSchoolResult>(this, UserSchoolResult.class) {

            @Override
            protected void onResponseError(ResponseThrowable responseThrowable) {
                // A failure yields an unsuccessful result that carries the throwable's message and
                // no school list.
                CommonResponseResult<ArrayList<UserSchool>> result = new CommonResponseResult<>();
                result.setSuccess(false);
                result.setMsg(responseThrowable.getMessage());
                data.setValue(result);
            }

            @Override
            public void onResponseSuccess(UserSchoolResult userSchoolResult) {
                // The merge is moved off the callback thread, which is why
                // onUserSchoolListCallback publishes with postValue.
                ThreadUtils.doOnThread(() -> handleSchoolList(userSchoolResult, data));
            }

            private void handleSchoolList(UserSchoolResult userSchoolResult, MutableLiveData<CommonResponseResult<ArrayList<UserSchool>>> data) {
                onUserSchoolListCallback(userSchoolResult, data);
            }
        };
        addRequestTask(getTlApi().getSchoolList(getPostRequestBody(requestParams)), rxSubscriber);
    }
}

/*
 * Fetches the environment config and the region list from the server and caches each one locally
 * only when the reply carries data. The config goes into TLCommonCacheManager and into
 * SharedPreferences as JSON, together with its version. Regions go to a JSON file in the external
 * cache directory, and their version goes into SPUtils. Each request sends the version saved last.
 * getPartList reads the cached config JSON back from SharedPreferences, and getRegionFile gives
 * the path that saveRegion writes.
 */
package com.elbevio.teacher.live.ui.config.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.RxSubscriber;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.common.bean.TeachPart;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.managers.TLCommonCacheManager;
import com.elbevio.teacher.live.ui.config.bean.ConfigBean;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import com.draletix.common.utils.CollectionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class ConfigRepository extends TLBaseRepository {
    private static final String TAG = "CoverRepository";

    /**
     * Returns a new list on every call. It is empty when nothing usable is cached or parsing
     * yields null. Every exception is caught and printed, so a parsed config whose part list is
     * null, which throws inside addAll, also produces an empty result.
     */
    public static ArrayList<TeachPart> getPartList() {
        ArrayList<TeachPart> partList = new ArrayList<>();
        try {
            String json = TLApplication.getApplication().getSharedPreferences(SPConstants.spName, Context.MODE_PRIVATE).getString(SPConstants.confDaSpName, "");
            ConfigBean configBean = JSON.parseObject(json, ConfigBean.class);
            if (configBean != null) {
                partList.addAll(configBean.getPart());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partList;
    }

    /**
     * Returns city_config.json inside the app's external cache directory, the same file that
     * saveRegion writes.
     */
    public static File getRegionFile() {
        File cache = TLApplication.getApplication().getExternalCacheDir();
        FileUtils.createOrExistsFile(cache);
        if (cache != null && !cache.exists()) {
            cache.mkdirs();
        }
        return new File(cache, "city_config.json");
    }

    /**
     * PrintWriter on a File truncates any existing file, so each save replaces the whole region
     * JSON. A failure to open the file is printed and otherwise ignored.
     */
    private void saveRegion(String spareStr) {
        try {
            File baseConfigFile = getRegionFile();
            PrintWriter pw = new PrintWriter(baseConfigFile);
            pw.write(spareStr);
            pw.flush();
            pw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取环境配置
     */
    public void getConfigData() {
        HashMap<String, Object> param = new HashMap<>();
        // The version stored by the last successful config reply is sent as the version parameter.
        int version = SPUtils.getInstance(SPConstants.spName).getInt(SPConstants.conversionSpName);
        param.put("version", version);
        addRequestTask(getTlApi().getConfig(getPostRequestBody(param)), new RxSubscriber<ConfigBean>(this, ConfigBean.class) {
            // Errors are ignored, so the cached config and its version stay as they were.
            @Override
            protected void onResponseError(ResponseThrowable throwable) {
            }

            @Override
            public void onResponseSuccess(ConfigBean data) {
                // Only a non-empty part list replaces the cache. A null or empty reply keeps the
                // earlier config and version.
                if (data != null && data.getPart() != null && data.getPart().size() != 0) {
                    TLCommonCacheManager.getInstance().setConfigBean(data);
                    SharedPreferences sp = TLApplication.getApplication().getSharedPreferences(SPConstants.spName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    String str = JSON.toJSONString(data);
                    int version = data.getVersion();

                    // The JSON and the version are written through one editor and applied together
                    // with apply(), which writes asynchronously.
                    editor.putString(SPConstants.confDaSpName, str);
                    editor.putInt(SPConstants.conversionSpName, version);
                    editor.apply();
                }
            }
        });
    }

    /**
     * 获取地区列表
     */
    public void getRegionData() {
        HashMap<String, Object> param = new HashMap<>();
        // The region version is kept under its own key, separate from the config version.
        int version = SPUtils.getInstance(SPConstants.spName).getInt(SPConstants.regionVerifySpName);
        param.put("version", version);
        addRequestTask(getTlApi().getRegionList(getPostRequestBody(param)), new RxSubscriber<UserSelectAddressResult>(this, UserSelectAddressResult.class) {

            @Override
            protected void onResponseError(ResponseThrowable throwable) {

            }

            @Override
            public void onResponseSuccess(UserSelectAddressResult userSelectAddressResult) {
                // Only a reply with a non-empty province list is stored.
                if (userSelectAddressResult != null && userSelectAddressResult.getProvinceList() != null && !CollectionUtil.isEmpty(userSelectAddressResult.getProvinceList())) {
                    int version = userSelectAddressResult.getVersion();
                    // The version is stored before the file is written. If the write fails, the
                    // next request still sends the new version.
                    SPUtils.getInstance(SPConstants.spName).put(SPConstants.regionVerifySpName, version);

                    String str = JSON.toJSONString(userSelectAddressResult);

                    saveRegion(str);
                }
            }
        });
    }

}

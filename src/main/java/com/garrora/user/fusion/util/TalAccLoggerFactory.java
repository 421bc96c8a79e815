/*
 * Caches one TalAccLogger per key, so repeated getLogger calls return the same instance. The
 * method is synchronized because the HashMap is shared and not thread-safe. If no logger is found
 * after creation, a TalError system event with map and thread details goes to TalAccUmsManager,
 * and null is returned.
 */
package com.garrora.user.fusion.util;

import android.text.TextUtils;

import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于日志
 */
public class TalAccLoggerFactory {

    private static HashMap<String, TalAccLogger> mMap = new HashMap<>();

    public static synchronized TalAccLogger getLogger(String key) {
        if(TextUtils.isEmpty(key)) {
            key = "TalFusion";
        }
        if (mMap.get(key) == null) {
            TalAccLogger mLogger = new TalAccLogger(key);
            mMap.put(key, mLogger);
        }
        // 仍未取到日志对象时上报异常
        if (mMap.get(key) == null) {
            Map<String, Object> map = new HashMap<>();
            // Each pass overwrites the same "key" entry, so only the last key iterated is
            // reported.
            for (String k : mMap.keySet()) {
                map.put("key", k);
            }
            map.put("map_size", mMap.size());
            map.put("thread_id", Thread.currentThread().getId());
            map.put("thread_name", Thread.currentThread().getName());
            TalAccUmsManager.getInstance().onSystem(map, "TalError", "TalAccLogger:");
        }
        return mMap.get(key);
    }

}

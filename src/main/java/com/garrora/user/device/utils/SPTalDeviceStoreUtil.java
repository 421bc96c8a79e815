/*
 * Implements the store with a SharedPreferences file named TalAccDeviceSp, opened in
 * MODE_MULTI_PROCESS. One Editor is created in the constructor and reused for every write.
 */
package com.garrora.user.device.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SPTalDeviceStoreUtil implements ITalDeviceStoreUtil {

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    @SuppressLint("CommitPrefEdits")
    public SPTalDeviceStoreUtil(Context ctx) {
        preferences = ctx.getSharedPreferences("TalAccDeviceSp", Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void setValue(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, and because the editor is shared it also saves any other
        // puts still pending on it.
        editor.commit();
    }
}

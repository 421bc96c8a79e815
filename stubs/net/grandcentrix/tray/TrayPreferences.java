// Stand-in for Tray's TrayPreferences (net.grandcentrix.tray, not served): a module's preferences kept in Android SharedPreferences, members named as TrayTalAccStoreUtil calls them.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {
    private final SharedPreferences prefs;

    public TrayPreferences(Context context, String module) {
        prefs = context.getSharedPreferences("tray_" + module, Context.MODE_MULTI_PROCESS);
    }

    /** contains */
    public boolean b(String key) {
        return prefs.contains(key);
    }

    /** getInt */
    public int q(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /** getLong */
    public long s(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /** getBoolean */
    public Boolean o(String key, Boolean defaultValue) {
        return prefs.contains(key) ? Boolean.valueOf(prefs.getBoolean(key, false)) : defaultValue;
    }

    /** getString */
    public String v(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** put int */
    public boolean i(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    /** put long */
    public boolean j(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /** put String */
    public boolean k(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** put boolean */
    public boolean l(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }
}

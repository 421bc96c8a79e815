/*
 * Stores account values through a Tray AppPreferences object built from the context, and
 * implements the same ITalAccStoreUtil contract as the MMKV-backed store. Each typed getter and
 * setter forwards to one AppPreferences call, passing the key and the value or default unchanged.
 * The string value under "sp_tal_acc_token" is the only exception: setValue writes it as encPre
 * plus the TalAccSecurityUtil encryption of the token, and getValue decrypts it whenever that
 * prefix is found.
 */
package com.garrora.user.fusion.util;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.TrayPreferences;

public class TrayTalAccStoreUtil implements ITalAccStoreUtil {
    private TrayPreferences mAppPreferences;
    private final String encPre = "encto_";
    private final String pwd = "token";

    public TrayTalAccStoreUtil(Context context) {
        // The field is declared as TrayPreferences. That assignment compiles only because
        // AppPreferences is a subtype of it.
        mAppPreferences = new AppPreferences(context);
    }

    @Override
    public boolean contains(String key) {
        return mAppPreferences.b(key);
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return mAppPreferences.q(key, defaultValue);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mAppPreferences.s(key, defaultValue);
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        return mAppPreferences.o(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String string = mAppPreferences.v(key, defaultValue);
        // The token is stored encrypted and marked with the encPre prefix
        if("sp_tal_acc_token".equals(key) && string != null && string.startsWith(encPre)) {
            return TalAccSecurityUtil.decrypt(string.replace(encPre,""), pwd);
        }
        // Any value that is not a prefixed token is returned exactly as read, including a plain
        // token saved before encryption was used.
        return string;
    }

    @Override
    public void setValue(String key, int value) {
        mAppPreferences.i(key, value);
    }

    @Override
    public void setValue(String key, long value) {
        mAppPreferences.j(key, value);
    }

    @Override
    public void setValue(String key, String str2) {
        String value = str2;
        if("sp_tal_acc_token".equals(key)) {
            // For example, the token "abc" is written as "encto_" followed by encrypt("abc", pwd).
            // The string getValue reverses this only for the same key and prefix, so both methods
            // must use the same encPre and pwd.
            value = encPre + TalAccSecurityUtil.encrypt(str2, pwd);
        }
        mAppPreferences.k(key, value);
    }

    @Override
    public void setValue(String key, boolean value) {
        mAppPreferences.l(key, value);
    }
}

package com.garrora.user.fusion.util;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.TrayPreferences;

/**
 * Account value store backed by Tray AppPreferences. It uses the same token key, prefix and
 * password as the MMKV store, so only "sp_tal_acc_token" is encrypted.
 */
public class TrayTalAccStoreUtil implements ITalAccStoreUtil {
    private TrayPreferences mAppPreferences;
    private final String encPre = "encto_";
    private final String pwd = "token";

    public TrayTalAccStoreUtil(Context context) {
        mAppPreferences = new AppPreferences(context);
    }

    @Override
    public boolean contains(String str) {
        return mAppPreferences.b(str);
    }

    @Override
    public int getValue(String str, int i) {
        return mAppPreferences.q(str, i);
    }

    @Override
    public long getValue(String str, long j) {
        return mAppPreferences.s(str, j);
    }

    @Override
    public Boolean getValue(String str, Boolean bool) {
        return mAppPreferences.o(str, bool);
    }

    @Override
    public String getValue(String str, String str2) {
        String string = mAppPreferences.v(str, str2);
        // The token is stored encrypted and marked with the encPre prefix
        if("sp_tal_acc_token".equals(str) && string != null && string.startsWith(encPre)) {
            // A stored token lacking the prefix is returned as read rather than decrypted.
            return TalAccSecurityUtil.decrypt(string.replace(encPre,""), pwd);
        }
        return string;
    }

    @Override
    public void setValue(String str, int i) {
        mAppPreferences.i(str, i);
    }

    @Override
    public void setValue(String str, long j) {
        mAppPreferences.j(str, j);
    }

    @Override
    public void setValue(String str, String str2) {
        String value = str2;
        if("sp_tal_acc_token".equals(str)) {
            // The encPre prefix marks the value as encrypted, and getValue decrypts only values
            // that carry it.
            value = encPre + TalAccSecurityUtil.encrypt(str2, pwd);
        }
        mAppPreferences.k(str, value);
    }

    @Override
    public void setValue(String str, boolean z) {
        mAppPreferences.l(str, z);
    }
}

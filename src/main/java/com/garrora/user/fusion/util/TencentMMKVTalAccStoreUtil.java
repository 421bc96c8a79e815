/*
 * Keeps account values in an MMKV store named "talacc", opened in multi-process mode. Each typed
 * getter and setter of ITalAccStoreUtil maps straight onto MMKV's decode and encode calls. Only
 * the string stored under "sp_tal_acc_token" is changed on the way: the string setValue encrypts
 * it through TalAccSecurityUtil and adds the encPre marker, and the string getValue decrypts it
 * only when that marker is present.
 */
package com.garrora.user.fusion.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class TencentMMKVTalAccStoreUtil implements ITalAccStoreUtil {
    private MMKV mmkv;
    private final String encPre = "encto_";
    private final String pwd = "token";

    public TencentMMKVTalAccStoreUtil(Context context) {
        // MMKV has to be initialized with a context before mmkvWithID is called. Multi-process
        // mode lets every process of the app open the same "talacc" data.
        MMKV.initialize(context);
        mmkv = MMKV.mmkvWithID("talacc",MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String string = mmkv.decodeString(key, defaultValue);
        // The token is stored encrypted and marked with the encPre prefix
        if("sp_tal_acc_token".equals(key) && string != null && string.startsWith(encPre)) {
            return TalAccSecurityUtil.decrypt(string.replace(encPre,""), pwd);
        }
        // Other keys come back as stored, and so does a token with no marker, which is read back
        // as plain text without decryption.
        return string;
    }

    @Override
    public void setValue(String key, int value) {
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, long value) {
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, String str2) {
        String value = str2;
        if("sp_tal_acc_token".equals(key)) {
            // For example, the token "abc" is stored as "encto_" followed by the result of
            // encrypt("abc", pwd). Only this string overload encrypts, so the int, long and
            // boolean setters store the token key as is.
            value = encPre + TalAccSecurityUtil.encrypt(str2, pwd);
        }
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, boolean value) {
        mmkv.encode(key, value);
    }

}

package com.garrora.user.fusion.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Account value store backed by MMKV. Only the "sp_tal_acc_token" key is encrypted on write and
 * decrypted on read; all other keys and types pass through unchanged.
 */
public class TencentMMKVTalAccStoreUtil implements ITalAccStoreUtil {
    private MMKV mmkv;
    private final String encPre = "encto_";
    private final String pwd = "token";

    public TencentMMKVTalAccStoreUtil(Context context) {
        // MMKV must be initialized before mmkvWithID can open an instance.
        MMKV.initialize(context);
        // MULTI_PROCESS_MODE lets several processes share the "talacc" instance.
        mmkv = MMKV.mmkvWithID("talacc",MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public boolean contains(String str) {
        return mmkv.contains(str);
    }

    @Override
    public int getValue(String str, int i) {
        return mmkv.decodeInt(str, i);
    }

    @Override
    public long getValue(String str, long j) {
        return mmkv.decodeLong(str, j);
    }

    @Override
    public Boolean getValue(String str, Boolean bool) {
        return mmkv.decodeBool(str, bool);
    }

    @Override
    public String getValue(String str, String str2) {
        String string = mmkv.decodeString(str, str2);
        // The token is stored encrypted and marked with the encPre prefix
        if("sp_tal_acc_token".equals(str) && string != null && string.startsWith(encPre)) {
            // A token without the prefix is returned as stored, so a plain value still reads back.
            return TalAccSecurityUtil.decrypt(string.replace(encPre,""), pwd);
        }
        return string;
    }

    @Override
    public void setValue(String str, int i) {
        mmkv.encode(str, i);
    }

    @Override
    public void setValue(String str, long j) {
        mmkv.encode(str, j);
    }

    @Override
    public void setValue(String str, String str2) {
        String value = str2;
        if("sp_tal_acc_token".equals(str)) {
            // The prefix is what getValue checks before it decrypts.
            value = encPre + TalAccSecurityUtil.encrypt(str2, pwd);
        }
        mmkv.encode(str, value);
    }

    @Override
    public void setValue(String str, boolean z) {
        mmkv.encode(str, z);
    }

}

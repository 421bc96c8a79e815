/*
 * Provides a lazily created singleton store that reads from an MMKV-backed store first and falls
 * back to a Tray-backed store. A value found only in Tray is copied into MMKV, so later reads hit
 * MMKV. All writes go to MMKV alone. Constructor exceptions are reported as a TalError system
 * event, and any backend not built before the failure stays null.
 */
package com.garrora.user.fusion.util;

import android.content.Context;

import com.garrora.user.fusion.ums.TalAccUmsManager;

/**
 * 数据存储工具类
 */
public class TalAccStoreUtil implements ITalAccStoreUtil {

    private static TalAccStoreUtil talAccStoreUtil;
    private ITalAccStoreUtil trayAccStoreUtil = null;
    private ITalAccStoreUtil mmkvAccStoreUtil = null;

    private TalAccStoreUtil(Context context) {
        try {
            mmkvAccStoreUtil = new TencentMMKVTalAccStoreUtil(context);
            trayAccStoreUtil = new TrayTalAccStoreUtil(context);
        }catch (Exception e){
            TalAccUmsManager.getInstance().onSystem(null, "TalError", "TalAccStoreUtil:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The first call's Context builds the instance; later Contexts are ignored.
     */
    public static TalAccStoreUtil getSharedPrefUtil(Context context) {
        if (talAccStoreUtil == null) {
            talAccStoreUtil = new TalAccStoreUtil(context);
        }
        return talAccStoreUtil;
    }

    /**
     * Only a zero int default is written back to MMKV when the key is missing everywhere.
     */
    private boolean isWriteBackDefaultIntEnable(int value) {
        return value == 0;
    }

    @Override
    public boolean contains(String key) {
        if(mmkvAccStoreUtil.contains(key)){
            return true;
        }else if(trayAccStoreUtil.contains(key)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getValue(String key, int defValue) {
        if(mmkvAccStoreUtil.contains(key)){
            return mmkvAccStoreUtil.getValue(key,defValue);
        }else if(trayAccStoreUtil.contains(key)){
            int value = trayAccStoreUtil.getValue(key,defValue);
            setValue(key,value);
            return value;
        }else{
            // For example, getValue("k", 5) on a missing key returns 5 and stores nothing, while
            // getValue("k", 0) falls through and stores 0 in MMKV.
            if(!isWriteBackDefaultIntEnable(defValue)) return defValue;
        }
        setValue(key,defValue);
        return defValue;
    }

    @Override
    public long getValue(String key, long defValue) {
        if(mmkvAccStoreUtil.contains(key)){
            return mmkvAccStoreUtil.getValue(key,defValue);
        }else if(trayAccStoreUtil.contains(key)){
            long value = trayAccStoreUtil.getValue(key,defValue);
            setValue(key,value);
            return value;
        }else{
            // Unlike the int overload, a missing long key never writes its default back.
            return defValue;
        }
    }

    @Override
    public Boolean getValue(String key, Boolean defValue) {
        if(mmkvAccStoreUtil.contains(key)){
            return mmkvAccStoreUtil.getValue(key,defValue);
        }else if(trayAccStoreUtil.contains(key)){
            Boolean value = trayAccStoreUtil.getValue(key,defValue);
            // A null from Tray is returned without copying, since the boolean setter takes a
            // primitive and unboxing null would throw.
            if (value != null) {
                setValue(key,value.booleanValue());
            }
            return value;
        }else{
            return defValue;
        }
    }




    @Override
    public String getValue(String key, String defValue) {
        if(mmkvAccStoreUtil.contains(key)){
            return mmkvAccStoreUtil.getValue(key,defValue);
        }else if(trayAccStoreUtil.contains(key)){
            String value = trayAccStoreUtil.getValue(key,defValue);
            setValue(key,value);
            return value;
        }else{
            return defValue;
        }
    }

    @Override
    public void setValue(String key, int value) {
        // Writes touch only MMKV; an older Tray entry for the same key is left unchanged, but MMKV
        // is checked first, so it is shadowed.
        mmkvAccStoreUtil.setValue(key,value);
    }

    @Override
    public void setValue(String key, long value) {
        mmkvAccStoreUtil.setValue(key,value);
    }


    @Override
    public void setValue(String key, String value) {
        mmkvAccStoreUtil.setValue(key,value);
    }


    @Override
    public void setValue(String key, boolean value) {
        mmkvAccStoreUtil.setValue(key,value);
    }
}

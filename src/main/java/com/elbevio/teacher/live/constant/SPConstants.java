/*
 * Names of SharedPreferences files and keys. AppInitialize reads privacySpName as a key inside the
 * spName file. The fields are not final, so they can be reassigned.
 */
package com.elbevio.teacher.live.constant;

/**
 * desc   : 常用sp key
 */

public class SPConstants {

    public static String spName = "setting";
    public static String privacySpName = "settingprivagr";
    public static String confDaSpName = "settingconfda";
    public static String conversionSpName = "settingconversi";
    public static String regionVerifySpName = "settingregionveri";

}

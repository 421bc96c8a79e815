/*
 * Loads the native talaccsecurity library once, when the class initializes, and exposes its
 * AES-encoding and signing routines through public static wrappers.
 */
package com.garrora.user.fusion.util;

public class JNISecurity {

    static {
        System.loadLibrary("talaccsecurity");
    }

    private static native byte[] aesEncode(String key, String value);

    public static byte[] aesEncodeJava(String key, String value) {
        return aesEncode(key, value);
    }


    private static native String sign(String key, String value);


    public static String signJava(String key, String value) {
        // Concatenating with an empty string turns a null native result into the text "null"
        // instead of returning null.
        return sign(key, value) + "";
    }
}

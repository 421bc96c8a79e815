/*
 * Hashes text as UTF-8 bytes with MD5 through okio and returns the hex string.
 */
package com.garrora.user.fusion.util;

import okio.ByteString;

public class MD5Utils {

    /**
     * 32位小写MD5，null 时返回空串
     */
    public static String disgest(String text) {
        return text == null ? "" : ByteString.encodeUtf8(text).md5().hex();
    }
}

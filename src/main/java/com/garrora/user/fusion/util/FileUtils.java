/*
 * Tells an image's format from the first bytes of the file at a path, and returns a short
 * lowercase name or an empty string.
 */
package com.garrora.user.fusion.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 按文件头判断图片类型：jpg、png、gif、bmp、webp，无法识别时返回空串
     */
    public static String getPictureType(String path) {
        byte[] head = new byte[12];
        int len;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // read may fill fewer than 12 bytes, or return -1 for an empty file. Each check below
            // first requires len to cover the bytes it inspects, so a value of -1 matches nothing.
            len = in.read(head);
        } catch (IOException e) {
            // A missing or unreadable path gives the same empty string as an unknown format.
            return "";
        } finally {
            CloseUtils.closeIO(in);
        }
        if (len >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (len >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (len >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (len >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (len >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return "";
    }
}

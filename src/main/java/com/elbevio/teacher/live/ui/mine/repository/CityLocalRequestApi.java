/*
 * Loads region JSON text from one of two sources and returns it as a string. One source is the
 * file that ConfigRepository points to, and the other is the bundled asset config_city.json. Each
 * stream is read whole into one string by a shared helper.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import android.content.Context;

import com.elbevio.teacher.live.ui.config.repository.ConfigRepository;
import com.draletix.common.keepsource.IKeepSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class CityLocalRequestApi implements IKeepSource {

    private static String convertStreamToString(InputStream is) {
        String s = null;
        try {
            // The "\A" delimiter matches only the start of input, so next() returns the entire
            // stream as one token. An empty stream leaves hasNext false, and null is returned.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                s = scanner.next();
            }
            is.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取城市信息
     **/
    public static String getOriginalHttpJsonStringData() {
        final File file = ConfigRepository.getRegionFile();
        try {
            // A missing or unreadable region file makes FileInputStream throw here, so this method
            // returns "" rather than null.
            return convertStreamToString(new BufferedInputStream(new FileInputStream(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取城市信息
     **/
    public static String getOriginalLocalJsonStringData(Context context) {
        try {
            // A failure to open the asset returns null, unlike the empty string returned by the
            // file-based method.
            return convertStreamToString(context.getAssets().open("config_city.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

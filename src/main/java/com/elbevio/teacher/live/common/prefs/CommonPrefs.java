/*
 * Lazily creates one shared holder for an ExSharedPrefs store named "common". The Context given on
 * the first getInstance call builds it, and contexts passed on later calls are ignored.
 */
package com.elbevio.teacher.live.common.prefs;

import android.content.Context;

import com.draletix.common.keepsource.IKeepSource;
import com.draletix.common.prefs.ExSharedPrefs;

/**
 * <p>
 * 功能: 公共参数存储
 */
public class CommonPrefs implements IKeepSource {

    private ExSharedPrefs mExSharedPrefs;
    private static CommonPrefs mPrefs = null;

    private CommonPrefs(Context context) {
        mExSharedPrefs = new ExSharedPrefs(context, "common");
    }

    public static CommonPrefs getInstance(Context context) {
        if (mPrefs == null) {
            mPrefs = new CommonPrefs(context);
        }
        return mPrefs;
    }

}

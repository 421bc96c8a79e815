/*
 * Holds one process-wide Application and one Context in static fields. The init methods must run
 * before the getters, which return null until then.
 */
package com.draletix.common.context;

import android.app.Application;
import android.content.Context;

import com.draletix.common.keepsource.IKeepSource;

public class BaseContext implements IKeepSource {

    private static Application mApplication;
    private static Context mContext;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void initApplication(Application ctx) {
        mApplication = ctx;
    }

    public static void initContext(Context ctx) {
        mContext = ctx;
    }
}

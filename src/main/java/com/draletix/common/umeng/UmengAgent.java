/*
 * Each static method forwards to UMConfigure or MobclickAgent, and the only state is the
 * application context that init stores. The eventId-only overloads pass that context on to the
 * context overloads, which do the null check, so there is one place where an event can be skipped.
 */
package com.draletix.common.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Statistics through the Umeng SDK. Events without a context use the one given to init; before
 * init they are dropped.
 */
public final class UmengAgent {

    private static Context appContext;

    private UmengAgent() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // getApplicationContext keeps the static field from holding an activity passed in as the
        // context; this stored context is the one later events use.
        appContext = context.getApplicationContext();
        UMConfigure.init(appContext, appKey, channel, deviceType, pushSecret);
    }

    public static void setProcessEvent(boolean enable) {
        UMConfigure.setProcessEvent(enable);
    }

    public static void setDebugMode(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }

    public static void signIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void signOut() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Reads appContext at the moment of the call, so an init that comes later is picked up with no
     * other change.
     */
    public static void onEvent(String eventId) {
        onEvent(appContext, eventId);
    }

    public static void onEvent(String eventId, String label) {
        onEvent(appContext, eventId, label);
    }

    public static void onEvent(Context context, String eventId) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventId, label);
        }
    }

    /**
     * Page end, from Activity.onPause.
     */
    public static void onPagePause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * Page start, from Activity.onResume.
     */
    public static void onPageResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }
}

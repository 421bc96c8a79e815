/*
 * Resolves the app's distribution channel and keeps it in a static cache. It reads the channel
 * that Walle wrote into the APK first. When that is empty, it reads the manifest meta-data, and it
 * falls back to an empty string. A non-empty result is reused on later calls, while an empty one
 * is looked up again each time. Every call logs the value it returns.
 */
package com.elbevio.teacher.live.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.meituan.android.walle.WalleChannelReader;
import com.elbevio.teacher.live.logger.TlLog;

/**
 * 渠道工具类
 */

public class AppChannelUtils {

    /**
     * Holds the resolved channel. Null and the empty string both count as unresolved, so the
     * lookup repeats until a non-empty channel is found.
     */
    private static String channelCache;

    /**
     * 优先从Walle读取渠道，如果取的值为空则从manifest的metaData中读取。
     */
    public static String getAppChannel() {
        if (TextUtils.isEmpty(channelCache)) {
            String strChannel = WalleChannelReader.getChannel(Utils.getApp());

            // When the Walle value is empty, the channel comes from the manifest
            // meta-data key "channel_name" instead.
            if (StringUtils.isEmpty(strChannel)) {

                ApplicationInfo appInfo = null;
                try {
                    appInfo = Utils.getApp().getPackageManager()
                            .getApplicationInfo(Utils.getApp().getPackageName(),
                                    PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed lookup leaves appInfo null, and the branch below turns that into an
                    // empty channel.
                    e.printStackTrace();
                }

                if (null != appInfo) {
                    strChannel = appInfo.metaData.getString("channel_name");
                } else {
                    strChannel = "";
                }

                // An empty manifest value is cached as the empty string, which the check at the
                // top treats as not yet resolved.
                if (TextUtils.isEmpty(strChannel)) {
                    channelCache = "";
                } else {
                    TlLog.logMessage("AppChannelUtils getAppChannelWithoutCache() ApplicationInfo strChannel=" + strChannel);
                    channelCache = strChannel;
                }
            } else {
                // The Walle value wins outright, and the manifest is not read at all in this case.
                channelCache = strChannel;
            }
        }

        String appChannelStr = channelCache;
        TlLog.logMessage("AppChannelUtils getAppChannelWithoutCache() appChannelStr=" + appChannelStr);
        return appChannelStr;
    }
}

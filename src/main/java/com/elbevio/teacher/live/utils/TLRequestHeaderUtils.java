/*
 * Builds the HTTP headers for each request. Fixed values for system and content type are combined
 * with the channel, user agent, login cookie, device id, app version code, trace id, user id,
 * product code, and device model and OS version. getRequestHeaders builds a new map on every call.
 * Each call therefore gets a new trace id, and the user and cache values come from the
 * UserInfoManager and TLCommonCacheManager singletons at that moment.
 */
package com.elbevio.teacher.live.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.ta.utdid2.device.UTDevice;
import com.elbevio.teacher.live.managers.TLCommonCacheManager;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 请求头工具类
 * @DESC: 存放有关请求头信息的工具类
 */

public class TLRequestHeaderUtils {


    /**
     * 添加头信息
     */
    public static Map<String, String> getRequestHeaders() {
        // Because this is a new map per call, a caller can add headers without affecting other
        // requests.
        Map<String, String> headers = new HashMap<>();
        // cookie token
        String cookieName = "tal_token";
        String cookieValue = UserInfoManager.getInstance().getTalToken();

        headers.put("spanid", "1");
        headers.put("sys", "android");
        headers.put("appChannel", AppChannelUtils.getAppChannel());
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("User-Agent", getUserAgent());
        // The token is sent as a single cookie pair in the form tal_token=<token>.
        headers.put("Cookie", cookieName + "=" + cookieValue);
        headers.put("cid", getDeviceId());
        headers.put("vn", getAppVersionCode());
        headers.put("traceid", getTraceId());
        headers.put("uid", getUserId());
        headers.put("clientId", getClientId());
        headers.put("deviceModel", getDeviceModel());
        headers.put("systemVersion", getSystemVersion());
        return headers;
    }

    @NotNull
    private static String getClientId() {
        return UserInfoManager.getInstance().getProductCode();
    }

    @NotNull
    private static String getSystemVersion() {
        return "android"+ DeviceUtils.getSDKVersionName();
    }

    @NotNull
    private static String getDeviceModel() {
        return DeviceUtils.getManufacturer()+"_"+DeviceUtils.getModel();
    }

    @NotNull
    public static String getTraceId() {
        // The trace id is "0102" + the cache id + 8 timestamp hex digits + 5 random hex digits +
        // "0000030", all lowercased. A random value of 0xABCD, for example, contributes "0abcd".
        // Its total length depends on the length of the cache id.
        return ("0102" +
                getCommonCacheId() + getTimestampHex() + generateRandomSuffix() +
                "0000030").toLowerCase();
    }

    /**
     * 随机生成一个5位的十六进制数
     */
    private static String generateRandomSuffix() {
        Random random = new Random();
        //生成0-2^20-1的int
        int value = random.nextInt(1 << 20);
        String hex = formatHexFive(value);
        return hex;
    }

    private static String getCommonCacheId() {
        return TLCommonCacheManager.getInstance().getIpHeader();
    }

    private static String getTimestampHex() {
        // Seconds since the epoch, padded to at least 8 hex digits. Wider values keep all their
        // digits.
        return formatHexLong(System.currentTimeMillis() / 1000);
    }

    public static String formatHexByte(int value) {
        // Formats as zero-padded uppercase hex, so 10 gives "0A".
        return String.format("%02X", value);
    }

    public static String formatHexLong(long value) {
        return String.format("%08X", value);
    }

    public static String formatHexFive(int value) {
        return String.format("%05X", value);
    }

    /**
     * 获取用户ID，无用户信息时返回空字符串
     *
     * @return:string
     */
    private static String getUserId() {
        UserInfoResult object = UserInfoManager.getInstance().getUserInfo();
        if (object != null) {
            // Appending "" turns the id into a string whatever its type.
            return object.getUserId() + "";
        }
        return "";
    }

    /**
     * 获取vn
     *
     * @return:string
     */
    @NotNull
    private static String getAppVersionCode() {
        // Decimal version code, sent as the vn header.
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    /**
     * 获取唯一标识ID
     *
     * @return:string
     */
    public static String getDeviceId() {
        // Device identifier from UTDevice for the application context, sent as the cid header.
        return UTDevice.getUtdid(Utils.getApp());
    }

    /**
     * 获取userAgent
     */
    public static String getUserAgent() {
        // The system user agent can contain characters outside printable ASCII, which are not
        // allowed as raw text in a header value.
        String userAgent = System.getProperty("http.agent");
        StringBuilder sb = new StringBuilder();
        // A null property gives length 0, so the result is an empty string.
        for (int i = 0, length = userAgent != null ? userAgent.length() : 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}

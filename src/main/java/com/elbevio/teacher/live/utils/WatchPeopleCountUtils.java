/*
 * Formats a viewer count, switching to one-decimal 万 units above 10000.
 */
package com.elbevio.teacher.live.utils;

/**
 * 观看人数格式化工具
 */
public class WatchPeopleCountUtils {

    //四舍五入，使用round(x * 10) / 10f方法
    public static String formatWatchCount(int count) {
        // Example: 12345 becomes 12345*10/10000 = 12.345, which rounds to 12 and divides to give
        // "1.2万". Exactly 10000 stays "10000", because the test is strictly greater.
        return count > 10.0f * 1000 ? Math.round(count * 10 / 10000.0f) / 10.0f + "万" : count + "";
    }
}

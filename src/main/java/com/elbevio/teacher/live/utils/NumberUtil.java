/*
 * Formats counts for display, switching to units of 万 (ten thousand) from 10000 upward.
 */
package com.elbevio.teacher.live.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * Both formats round half up, set in the static block below, rather than DecimalFormat's
     * default half-even.
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    private static DecimalFormat wholeFormat = new DecimalFormat("#");

    static {
        oneDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        wholeFormat.setRoundingMode(RoundingMode.HALF_UP);
    }


    public static String formatCount(int count) {

        // Worked cases: 12345 gives "1.2万"; 99999 rounds 9.9999 up to "10万"; 150000 gives "15万"
        // with no decimal. Negative numbers fall through to the plain-number branch.
        if (count >= 10000 && count < 100000) {
            return oneDecimalFormat.format((double) count / 10000) + "万";
        } else if (count < 100000) {
            return String.valueOf(count);
        } else {
            return wholeFormat.format((double) count / 10000) + "万";
        }
    }
}

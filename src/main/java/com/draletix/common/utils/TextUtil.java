/*
 * The helpers build on each other: nullToEmpty is the base of nonNull, safeText and trim; trim and
 * getText feed isInputEmpty; and formatUrl trims before it looks for a scheme. isEqual and equals
 * both go to TextUtils.equals, which treats two nulls as equal but null and "" as different.
 */
package com.draletix.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Null-safe string helpers: a null string counts as empty and reads as "".
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nonNull(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String trim(String text) {
        return nullToEmpty(text).trim();
    }

    public static int length(String text) {
        return text == null ? 0 : text.length();
    }

    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isInputEmpty(EditText editText) {
        return isEmpty(trim(getText(editText)));
    }

    /**
     * Trims the url and gives an address without a scheme the http scheme ("//host" gets "http:").
     */
    public static String formatUrl(String url) {
        String result = trim(url);
        if (result.isEmpty() || result.contains("://")) {
            return result;
        }
        for (String scheme : new String[]{"javascript:", "about:", "data:", "file:", "mailto:", "tel:"}) {
            // The true flag ignores case, so "TEL:123" or "JavaScript:" also pass unchanged.
            if (result.regionMatches(true, 0, scheme, 0, scheme.length())) {
                return result;
            }
        }
        return result.startsWith("//") ? "http:" + result : "http://" + result;
    }
}

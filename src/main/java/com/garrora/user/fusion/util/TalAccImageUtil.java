/*
 * Builds a filled rectangle drawable with rounded corners from a color and a pixel radius, usable
 * as a view background.
 */
package com.garrora.user.fusion.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class TalAccImageUtil {

    /**
     * 纯色圆角背景，radius 单位为像素
     */
    public static Drawable getButtonDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

/*
 * Static factories that build a new layout params object on each call. fullParams and layoutParams
 * give the same match-parent pair. The frame and linear variants return their subclass types, so
 * callers can go on to set gravity or weight.
 */
package com.draletix.common.utils;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout params factory.
 */
public final class VglpUtil {

    /**
     * Public so callers can pass it as a width or height to frameLayoutParams or linearParams;
     * MATCH_PARENT is a size flag, not a pixel count.
     */
    public static final int FULL_SIZE = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT;

    private VglpUtil() {
    }

    /**
     * Full width, content height.
     */
    public static ViewGroup.LayoutParams defaultParams() {
        return new ViewGroup.LayoutParams(FULL_SIZE, WRAP_SIZE);
    }

    public static ViewGroup.LayoutParams layoutParams() {
        return new ViewGroup.LayoutParams(FULL_SIZE, FULL_SIZE);
    }

    public static ViewGroup.LayoutParams fullParams() {
        return layoutParams();
    }

    public static FrameLayout.LayoutParams frameLayoutParams() {
        return new FrameLayout.LayoutParams(FULL_SIZE, FULL_SIZE);
    }

    /**
     * Width and height take pixels or the MATCH_PARENT/WRAP_CONTENT flags; gravity takes Gravity
     * constants such as Gravity.CENTER.
     */
    public static FrameLayout.LayoutParams frameLayoutParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static FrameLayout.LayoutParams frameParams(int width, int height, int gravity) {
        return frameLayoutParams(width, height, gravity);
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}

package com.draletix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Null-safe visibility helpers: show/visible/f make a view VISIBLE, hide/gone/a/b make it GONE.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void visible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void show(View view) {
        visible(view);
    }

    public static void gone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void hide(View view) {
        gone(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * An empty view of the given height that fills the width, used as a spacer.
     */
    public static View createSpaceView(Context context, int height) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}

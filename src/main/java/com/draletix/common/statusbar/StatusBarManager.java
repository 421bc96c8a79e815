package com.draletix.common.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-up through ImmersionBar. An activity with a title bar draws under a transparent
 * status bar and the title bar is padded below it; one without keeps its content below a white
 * status bar.
 */
public final class StatusBarManager {

    private static final StatusBarManager INSTANCE = new StatusBarManager();

    private StatusBarManager() {
    }

    public static StatusBarManager getInstance() {
        return INSTANCE;
    }

    public void initStatusbar(Activity activity, View titleBar) {
        ImmersionBar bar = ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f);
        if (titleBar != null) {
            bar.transparentStatusBar().titleBar(titleBar);
        } else {
            bar.statusBarColorInt(Color.WHITE).fitsSystemWindows(true);
        }
        bar.init();
    }

    public void initStatusbar(Activity activity, int colorRes) {
        ImmersionBar.with(activity).statusBarColor(colorRes).statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true).init();
    }

    /**
     * lightMode: the bar behind the status bar is light, so its text is dark. The fragment's
     * title bar, if any, is padded below the status bar.
     */
    public void initStatusbar(Fragment fragment, boolean lightMode, View titleBar) {
        ImmersionBar bar = ImmersionBar.with(fragment).statusBarDarkFont(lightMode, 0.2f);
        if (titleBar != null) {
            bar.titleBar(titleBar);
        }
        bar.init();
    }

    /**
     * Full screen: the status bar is hidden.
     */
    public void initStatusbarBySplash(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }
}

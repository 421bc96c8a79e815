/*
 * Sets the mixed-content mode only on API 21 and above, where WebSettings.setMixedContentMode
 * exists; null settings are ignored.
 */
package com.elbevio.teacher.live.ui.web.utils;

import android.webkit.WebSettings;

public class WebViewUtil {

    public static void setMixedContentMode(WebSettings webSettings, int contentMode) {
        if (webSettings != null && CompatUtil.isAtLeastLollipop()) {
            webSettings.setMixedContentMode(contentMode);
        }
    }
}

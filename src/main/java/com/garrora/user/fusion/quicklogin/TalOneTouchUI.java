/*
 * Holds the settings TalOneTouchDialog reads: drawable names for the icon and the login button
 * background, the user and privacy agreement URLs, the link color and the full-screen flag. The
 * constructor is private, so instances come only from the nested Builder. build returns the same
 * object the setters write into, so setters called after build still change it. Unset strings stay
 * null, which the dialog treats as "keep the layout default" for drawables.
 */
package com.garrora.user.fusion.quicklogin;

import android.graphics.Color;

public class TalOneTouchUI {

    private String iconPath;
    private String logBtnBackgroundPath;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    /**
     * ARGB color used for the clickable agreement names.
     */
    private int privacyColor = Color.parseColor("#303133");
    /**
     * Chooses the dialog's full-screen style and status bar handling.
     */
    private boolean fullScreen = false;

    private TalOneTouchUI() {

    }


    /**
     * A drawable resource name, not a file path; the dialog resolves it with getIdentifier.
     */
    public String getIconPath() {
        return iconPath;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Setters return the builder so calls can be chained before build.
     */
    public static class Builder {
        private TalOneTouchUI ui;

        public Builder() {
            this.ui = new TalOneTouchUI();
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.ui.fullScreen = fullScreen;
            return this;
        }

        public TalOneTouchUI build() {
            return ui;
        }

        /**
         * Pass the resource name only, for example "logo" to use R.drawable.logo.
         */
        public Builder setIconPath(String path) {
            ui.iconPath = path;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            ui.logBtnBackgroundPath = path;
            return this;
        }

        public Builder setPrivacyColor(int color) {
            ui.privacyColor = color;
            return this;
        }

        /**
         * Loaded in the dialog's embedded WebView when the privacy agreement name is tapped.
         */
        public Builder setPrivacyProtocolUrl(String url) {
            ui.privacyProtocolUrl = url;
            return this;
        }

        public Builder setUserProtocolUrl(String url) {
            ui.userProtocolUrl = url;
            return this;
        }
    }

}

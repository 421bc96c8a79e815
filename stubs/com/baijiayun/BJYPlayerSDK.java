// Stand-in for the BaijiaYun player SDK (com.baijiayun, not served): the SDK set-up the app does at start.
package com.baijiayun;

import android.app.Application;

public final class BJYPlayerSDK {

    private static boolean encrypt;

    private BJYPlayerSDK() {
    }

    /** Whether downloaded videos are stored encrypted, as the last build() set it. */
    public static boolean isEncrypt() {
        return encrypt;
    }

    public static class Builder {

        private boolean encrypt;

        public Builder(Application application) {
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public void build() {
            BJYPlayerSDK.encrypt = encrypt;
        }
    }
}

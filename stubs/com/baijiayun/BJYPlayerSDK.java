// Stand-in for the live-class player SDK (com.baijiayun, not served): the SDK set-up the app does at start.
package com.baijiayun;

import android.app.Application;

public final class BJYPlayerSDK {

    private BJYPlayerSDK() {
    }

    public static class Builder {

        public Builder(Application application) {
        }

        /** Whether downloaded videos are stored encrypted: the stand-in downloads none. */
        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public void build() {
        }
    }
}

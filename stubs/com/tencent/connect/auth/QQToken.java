// Stand-in for the QQ SDK (com.tencent.connect, not served): the app id a share is sent under.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}

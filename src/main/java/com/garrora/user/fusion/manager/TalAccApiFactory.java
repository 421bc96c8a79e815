/*
 * Static access point that lazily creates one request API, one quick-login API and one security
 * API, while the session API comes from its own getInstance.
 */
package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.security.TalAccSecurityApi;

/**
 * 各接口的实例，均为单例
 */
public class TalAccApiFactory {
    private static volatile ITalAccRequestApi requestApi;
    private static volatile ITalAccQuickLogInApi quickLogInApi;
    private static volatile TalAccSecurityApi securityApi;

    public static ITalAccSessionApi getTalAccSession() {
        return TalAccSessionApiImp.getInstance();
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * build only one instance.
     */
    public static synchronized ITalAccRequestApi getTalAccRequestApi() {
        if (requestApi == null) {
            requestApi = new TalAccRequestApiImp();
        }
        return requestApi;
    }

    public static synchronized ITalAccQuickLogInApi getTalAccQuickLoginApi() {
        if (quickLogInApi == null) {
            quickLogInApi = new TalAccQuickLoginImp();
        }
        return quickLogInApi;
    }

    /**
     * The security API is handed out as a concrete class, not behind an interface like the request
     * and quick-login APIs.
     */
    public static synchronized TalAccSecurityApi getTalAccSecurityApi() {
        if (securityApi == null) {
            securityApi = new TalAccSecurityApi();
        }
        return securityApi;
    }
}

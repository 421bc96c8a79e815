/*
 * Session contract: login state and token queries, logout with an optional reason message, tourist
 * login and replacing the stored token.
 */
package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 会话：登录状态、token、登出和游客登录
 */
public interface ITalAccSessionApi {
    boolean logout(int reason);

    boolean logout(int reason, String reasonmsg);

    void touristLogin(TalAccApiCallBack<TalAccResp.TouristLoginResp> callback);

    /**
     * 0 未登录，1 已登录，2 游客，未初始化时为 -1
     */
    int getLoginStatus();

    String getToken();

    int getTokenType();

    String getTalId();

    /**
     * Each token setter returns a boolean result; there is one for regular tokens and one for
     * tourist tokens.
     */
    boolean setModifiedToken(String token);

    boolean setModifiedTouristToken(String token);
}

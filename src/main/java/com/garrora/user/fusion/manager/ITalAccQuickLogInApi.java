/*
 * Single-method contract for quick login that takes a share-login config, a carrier-login config
 * and one listener.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * 快捷登录：先尝试共享登录，失败后打开运营商一键登录，由调用方关闭页面
 */
public interface ITalAccQuickLogInApi {
    /**
     * Both configs are passed together because one call may fall through from the share stage to
     * the one-touch stage.
     */
    void openQuickLoginManualClose(Activity activity, TalAccShareLoginConfig shareLoginConfig,
                                   TalAccOpAuthLoginConfig authLoginConfig, TalAccQuickLoginListener listener);
}

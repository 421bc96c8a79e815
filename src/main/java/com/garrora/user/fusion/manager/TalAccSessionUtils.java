/*
 * Routes a login token response to a follow-up dialog or straight to the caller. Also applies the
 * token and id left by an account merge to the session singleton.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.garrora.user.fusion.accmerge.TalAccAutoMergeDialog;
import com.garrora.user.fusion.accmerge.TalAccountDialog;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;
import java.util.Map;

public class TalAccSessionUtils {

    /**
     * Does nothing when the callback or response is null. A present id is stored first. With a
     * live activity, dispatch type 7 shows the non-cancelable auto-merge dialog, types 3 and 5
     * show the account dialog, and any other type shows it only when login_ad is 1. For example,
     * type 2 with login_ad 0 goes straight to onSuccess, as it does with a null or finishing
     * activity.
     */
    public static void dispatchPage(Activity contextActivity, TalAccResp.TokenResp tokenResp, TalAccApiCallBack callBack) {
        if (callBack == null || tokenResp == null) {
            return;
        }
        if (!TextUtils.isEmpty(tokenResp.tal_id)) {
            TalAccSessionApiImp.getInstance().setTalId(tokenResp.tal_id);
        }
        if (contextActivity != null && !contextActivity.isFinishing()) {
            Dialog dialog;
            if (tokenResp.dispatch_type == 7) {
                //直接自动合并账号弹窗
                dialog = new TalAccAutoMergeDialog(contextActivity, tokenResp, callBack);
                dialog.setCancelable(false);
            } else if (tokenResp.dispatch_type == 5
                    || tokenResp.dispatch_type == 3) {
                dialog = new TalAccountDialog(contextActivity, tokenResp, callBack);
            } else {
                if (1 == tokenResp.login_ad) {
                    dialog = new TalAccountDialog(contextActivity, tokenResp, callBack);
                } else {
                    callBack.onSuccess(tokenResp);
                    return;
                }
            }
            dialog.show();
            return;
        }
        callBack.onSuccess(tokenResp);
    }

    /**
     * The event is sent only when the token or the id is non-empty. The token is then always
     * stored and broadcast, along with the id and token type 1, even if both are empty, and the
     * method always returns true.
     */
    public static boolean mergeSuccess(String token, String talId) {
        TalAccApiFactory.getTalAccSession().getLoginStatus();
        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(talId)) {
            Map<String, String> param = new HashMap<>();
            param.put("tal_token", token);
            param.put("tal_id", talId);
            TalAccUmsManager.getInstance().onSystem(param, "TalAccSessionUtils", "帐号自动合并");
        }
        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setToken(token);
        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTalId(talId);
        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTokenType(1);
        return true;
    }
}

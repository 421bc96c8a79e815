// Stand-in for the QQ SDK (com.tencent.connect, not served): hands a share to the QQ app with a send intent.
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseApi {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_NOT_SENT = -6;

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";

    protected final QQToken token;

    protected BaseApi(QQToken token) {
        this.token = token;
    }

    /**
     * Sends the text parts (title, summary, link, image link) and a local image, if any, to the QQ app.
     * The listener hears onComplete once QQ took the intent, onError when it could not be started.
     */
    protected void send(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{SHARE_TO_QQ_TITLE, SHARE_TO_QQ_SUMMARY, SHARE_TO_QQ_TARGET_URL}) {
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) text.append(text.length() > 0 ? "\n" : "").append(value);
        }
        Object imageUrl = params.get(SHARE_TO_QQ_IMAGE_URL);
        if (imageUrl instanceof ArrayList && !((ArrayList<?>) imageUrl).isEmpty()) {
            imageUrl = ((ArrayList<?>) imageUrl).get(0);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE);
        String localImage = params.getString(SHARE_TO_QQ_IMAGE_LOCAL_URL);
        if (!TextUtils.isEmpty(localImage)) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localImage)));
        } else {
            if (imageUrl instanceof String && !TextUtils.isEmpty((String) imageUrl)) {
                text.append(text.length() > 0 ? "\n" : "").append(imageUrl);
            }
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtra("appId", token.getAppId());
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(new UiError(ERROR_NOT_SENT, "QQ did not take the share", e.toString()));
            return;
        }
        // Unlike the QQ SDK, which reports the share result after the QQ app returns, this stub
        // calls onComplete once the send intent starts, so a share cancelled in QQ still counts as
        // complete.
        if (listener != null) listener.onComplete(params);
    }
}

/*
 * Static helpers that hand image, link and Qzone shares to the installed QQ app through the
 * Tencent open SDK. Each method first checks that the QQ package is installed, and if it is not,
 * shows a long toast and returns. Otherwise it creates a Tencent instance for the app id, builds a
 * share object from its QQ token, fills a Bundle with keys for that share type, and passes the
 * Bundle with the caller's listener to shareToQQ or shareToQzone. No state is kept between calls.
 */
package com.draletix.common.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.draletix.common.R;
import com.draletix.common.context.BaseContext;
import com.draletix.common.utils.DeviceUtil;
import com.draletix.common.utils.TextUtil;

import java.util.ArrayList;

public class ShareQQ {

	public static void shareQQImage(Activity activity, String appId, String appName,
			String bmpPath, String screenshotTxt, IUiListener listener) {
		// When QQ is missing, only the toast is shown and the listener is never called, so callers
		// should not wait for a result.
		if(!DeviceUtil.isAppInstalled("com.tencent.mobileqq")) {
			Toast.makeText(BaseContext.getContext(), R.string.toast_share_qq_not_install, Toast.LENGTH_LONG).show();
			return;
		}
		// A fresh Tencent instance is made on every call; the QQ token it holds is what binds the
		// share to this app id.
		Tencent mTencent = Tencent.createInstance(appId, activity);
		final QQShare mQQShare = new QQShare(activity, mTencent.getQQToken());
		Bundle params = new Bundle();
		// A pure image share: QQ reads the picture from the local path, and no title or target URL
		// is sent.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, bmpPath);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, TextUtil.safeText(appName));
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, TextUtil.safeText(screenshotTxt));
		mQQShare.shareToQQ(activity, params, listener);
	}
	
	/**
	 * 分享到 QQ
	 * @param bmpPath			内容缩略图本地URL
	 * @param screenshotTxt		分享的截图文字
	 * @param listener			分享的结果返回
	 */
	public static void shareQQImageWithFlag(Activity activity, String appId, String appName,
			String bmpPath, String screenshotTxt, IUiListener listener) {
		if(!DeviceUtil.isAppInstalled("com.tencent.mobileqq")) {
			Toast.makeText(BaseContext.getContext(), R.string.toast_share_qq_not_install, Toast.LENGTH_LONG).show();
			return;
		}
		Tencent mTencent = Tencent.createInstance(appId, activity);
		final QQShare mQQShare = new QQShare(activity, mTencent.getQQToken());
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, bmpPath);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, TextUtil.safeText(appName));
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, TextUtil.safeText(screenshotTxt));
		// This flag is the only difference from shareQQImage; it asks QQ to open the Qzone share
		// dialog automatically.
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
		mQQShare.shareToQQ(activity, params, listener);
	}
	
	/**
	 * 分享到 QQ
	 * 
	 * @param title				标题
	 * @param summary				摘要
	 * @param targetUrl			目标点击的URL
	 * @param imageUrl			缩略图URL或者是本地URL
	 * @param isLocalImage		缩略图URL是否是本地URL
	 * @param listener			分享的结果返回
	 */
	public static void shareQQWebpage(Activity activity, String appId, String title, 
			String summary, String targetUrl, String imageUrl, boolean isLocalImage, IUiListener listener) {
		if(!DeviceUtil.isAppInstalled("com.tencent.mobileqq")) {
			Toast.makeText(BaseContext.getContext(), R.string.toast_share_qq_not_install, Toast.LENGTH_LONG).show();
			return;
		}
		Tencent mTencent = Tencent.createInstance(appId, activity);
		final QQShare mQQShare = new QQShare(activity, mTencent.getQQToken());
		Bundle params = new Bundle();
		// The default type is a link card, so title, summary and targetUrl are shown together with
		// the thumbnail.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,  targetUrl);
		// Only one of the two image keys is set: the local-path key when isLocalImage is true, and
		// the remote-URL key otherwise.
		if(isLocalImage) {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,  TextUtil.safeText(imageUrl));
		}else {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,  TextUtil.safeText(imageUrl));
		}
		mQQShare.shareToQQ(activity, params, listener);
	}
	
	/**
	 * 分享到 QQ空间
	 * 
	 * @param title				标题
	 * @param summary				摘要
	 * @param targetUrl			目标点击的URL
	 * @param imageUrl			缩略图URL或者是本地URL
	 * @param isLocalImage		缩略图URL是否是本地URL
	 * @param listener			分享的结果返回
	 */
	public static void shareQzone(Activity activity, String appId, String title, 
			String summary, String targetUrl, String imageUrl, boolean isLocalImage, IUiListener listener) {
		// Qzone shares go through the QQ app too, so the same QQ package check applies.
		if(!DeviceUtil.isAppInstalled("com.tencent.mobileqq")) {
			Toast.makeText(BaseContext.getContext(), R.string.toast_share_qq_not_install, Toast.LENGTH_LONG).show();
			return;
		}
		Tencent mTencent = Tencent.createInstance(appId, activity);
		final QzoneShare mQzShare = new QzoneShare(activity, mTencent.getQQToken());
		Bundle params = new Bundle();
		// The type key constant comes from QQShare, but the image-text value comes from
		// QzoneShare.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
		if(isLocalImage) {
			params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, TextUtil.safeText(imageUrl));
		}else {
			params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, TextUtil.safeText(imageUrl));
		}
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		// Qzone reads images as a string list under the image-URL key, so the raw imageUrl is also
		// stored there as a one-element list. A Bundle keeps only the last value put under each
		// key.
		ArrayList<String> list = new ArrayList<String>();
		list.add(imageUrl);
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
		mQzShare.shareToQzone(activity, params, listener);
	}
}

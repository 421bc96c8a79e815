/*
 * Sends images and webpage links to WeChat chat sessions or the Timeline through the WeChat open
 * SDK. Image shares go straight to sendImage. Webpage shares first decode a 150x150 thumbnail on
 * an AsyncTask and then hand it to sendWebpage on the main thread. Both senders check that WeChat
 * is installed, and for Timeline shares they also check the supported API level. If either check
 * fails, they show a long toast instead of sending. Every request carries a transaction id made
 * from a type tag and the current time.
 */
package com.draletix.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.draletix.common.R;
import com.draletix.common.context.BaseContext;
import com.draletix.common.utils.DeviceUtil;
import com.draletix.common.utils.ImageUtil;

public class ShareWeixin {

    /**
     * Appends the millisecond clock to the tag, so "image" at time 12345 gives "image12345", and a
     * null tag gives just "12345". Two calls in the same millisecond produce the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
    private static void sendWebpage(Context context, String appId, int friendsArea, 
    		Bitmap thumb, String webpageUrl, String title, String description) {
		// Nulls become empty strings, so the message fields are never null.
		if(title == null) {
			title = "";
		}
		if(description == null) {
			description = "";
		}
		// Zero means no error. Any nonzero value is a string resource id that both blocks the send
		// and picks the toast text.
		int toastRes = 0;
		if(!DeviceUtil.isAppInstalled("com.tencent.mm")) {
			toastRes = R.string.toast_share_weixin_not_install;
		}else {
			final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
			api.registerApp(appId);
			// The version check applies only to Timeline shares; session shares skip it.
			if(friendsArea == SendMessageToWX.Req.WXSceneTimeline) {
				if(api.getWXAppSupportAPI() < 0x21020001) {
					toastRes = R.string.toast_share_weixin_version_lower;
				}
			}
			if(toastRes == 0) {
				try{
					WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = webpageUrl;
					WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = title;
					msg.description = description;
					msg.thumbData = ImageUtil.bitmapToBytes(thumb, 90, true);
					// The thumbnail is recycled only after its bytes have been copied into
					// thumbData. Recycling it earlier would leave bitmapToBytes reading a freed
					// bitmap.
					if(thumb != null) {
						thumb.recycle();
					}
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = friendsArea;
					api.sendReq(req);
				}catch(Exception e){
					e.printStackTrace();
				}
				return;
			}
		}
		Toast.makeText(BaseContext.getContext(), toastRes, Toast.LENGTH_LONG).show();
    }
    
    private static void shareWebpageAsync(final Context context, final String appId, final int friendsArea, final String imagePath, 
    		final String webpageUrl, final String title, final String description) {
    	// A null URL returns at once, with no task and no toast.
    	if(webpageUrl == null) {
    		return;
    	}
		new AsyncTask<String, String, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap;
				try {
					// The decode is bounded to 150 by 150, and extractThumbnail then center-crops
					// the result to exactly that size. The intermediate bitmap is freed only when
					// extractThumbnail returned a different object, because freeing the returned
					// one would break the thumbnail.
					Bitmap bitmap2 = ImageUtil.decodeUri(Uri.parse(imagePath), 150, 150);
		    		bitmap = ThumbnailUtils.extractThumbnail(bitmap2, 150, 150);
		    		if(bitmap2 != null && bitmap2 != bitmap) {
		    			ImageUtil.recycleBitmap(bitmap2);
		    		}
				}catch(Exception e) {
					e.printStackTrace();
					// A failed decode gives a null thumbnail, but onPostExecute still calls
					// sendWebpage, so the link share is still attempted.
					return null;
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// This runs on the UI thread, where the toast and the SDK request are issued.
				sendWebpage(context, appId, friendsArea, result, webpageUrl, title, description);
			}
		}.execute();
    }
    
	/**
	 * Image shares run synchronously on the caller's thread, unlike webpage shares, which decode a
	 * thumbnail first.
	 */
	public static void shareImageToSession(Context context, String appId, String imagePath) {
		sendImage(context, appId, imagePath, SendMessageToWX.Req.WXSceneSession);
	}

	public static void shareImageToTimeline(Context context, String appId, String imagePath) {
		sendImage(context, appId, imagePath, SendMessageToWX.Req.WXSceneTimeline);
	}

	public static void shareWebpageToSession(Context context, String appId, String imagePath, 
			String webpageUrl, String title, String description) {
		shareWebpageAsync(context, appId, SendMessageToWX.Req.WXSceneSession, imagePath, webpageUrl, title, description);
	}

	public static void shareWebpageToTimeline(Context context, String appId, String imagePath, 
			String webpageUrl, String title, String description) {
		shareWebpageAsync(context, appId, SendMessageToWX.Req.WXSceneTimeline, imagePath, webpageUrl, title, description);
	}
	
	
    /**
     * As in sendWebpage, the SupportAPI check against 0x21020001 (the first Timeline-capable
     * version) applies only to Timeline shares.
     */
    private static void sendImage(Context context, String appId, String imagePath, int friendsArea) {
		int toastRes = 0;
		if(!DeviceUtil.isAppInstalled("com.tencent.mm")) {
			toastRes = R.string.toast_share_weixin_not_install;
		}else {
			IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
			api.registerApp(appId);
			if(friendsArea == SendMessageToWX.Req.WXSceneTimeline && api.getWXAppSupportAPI() < 0x21020001) {
				toastRes = R.string.toast_share_weixin_version_lower;
			}
			if(toastRes == 0) {
				try{
					// Only the local file path is set, so WeChat loads the picture itself and no
					// thumbnail or bytes are attached.
					WXImageObject webPage = new WXImageObject();
					webPage.imagePath = imagePath;
					WXMediaMessage msg = new WXMediaMessage(webPage);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("image");
					req.message = msg;
					req.scene = friendsArea;
					api.sendReq(req);
				}catch(Exception e){
					e.printStackTrace();
				}
				return;
			}
		}
		Toast.makeText(BaseContext.getContext(), toastRes, Toast.LENGTH_LONG).show();
    }
}

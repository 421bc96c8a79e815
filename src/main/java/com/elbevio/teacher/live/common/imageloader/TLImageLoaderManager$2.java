package com.elbevio.teacher.live.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elbevio.teacher.live.logger.TlLog;

/**
 * Bitmap target that forwards Glide callbacks to listener. listener may be null, and every
 * callback checks it before use.
 */
final class TLImageLoaderManager$2 extends CustomTarget<Bitmap> {
    TLImageLoaderManager.WenbaImageLoadingListener listener;
    String url;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition transition) {
        TlLog.logDebug("TLImageLoaderManager", "onLoadingSuccess() called with: url = [" + this.url);
        // The bitmap goes to the listener even when the size log is skipped.
        if (resource != null) {
            TlLog.logDebug("TLImageLoaderManager", "onResourceReady() called with: getWidth = [" + resource.getWidth() + "], getHeight = [" + resource.getHeight() + "]");
        }

        if (this.listener != null) {
            this.listener.onResourceReady2(this.url, resource);
        }

    }

    /**
     * Clearing only logs. listener gets no callback here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        TlLog.logDebug("TLImageLoaderManager", "onLoadCleared() called with: url = [" + this.url + "]");
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Failure is logged through logJson, while the other callbacks use logDebug.
        TlLog.logJson("TLImageLoaderManager", "onLoadFailed() called with: url = [" + this.url + "]");
        if (this.listener != null) {
            this.listener.onLoadFailed2(this.url);
        }

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The placeholder drawable is ignored, and the listener is only told that loading began.
        if (this.listener != null) {
            this.listener.onLoadStarted();
        }

    }
}

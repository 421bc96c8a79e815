/*
 * Wraps Glide to load images into ImageViews from resource ids or URLs, with an optional
 * placeholder, RequestOptions and a callback listener. All loaders but loadUrlWithOptions are
 * static; only that one needs the singleton from getInstance. The URL loaders fall back to the
 * application context when given a null Context. PreDownloadTask fetches an image into a Glide
 * file and copies it to a target file, and ListenerTarget forwards Glide target callbacks to a
 * WenbaImageLoadingListener.
 */
package com.elbevio.teacher.live.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.logger.TlLog;

import java.io.File;

/**
 * 图片加载管理类
 */

public class TLImageLoaderManager {

    /**
     * Created on the first getInstance call.
     */
    private static TLImageLoaderManager instance;

    private TLImageLoaderManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once created, the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static TLImageLoaderManager getInstance() {
        if(instance == null) {
            synchronized (TLImageLoaderManager.class) {
                if(instance == null) {
                    instance = new TLImageLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地资源图片
     * @param context
     * @param resId
     * @param options
     * @param iv
     */
    public static void loadResId(Context context, int resId, RequestOptions options, ImageView iv) {
        // context must be non-null here, since this loader has no application-context fallback.
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    /**
     * 加载网络图片
     * @param context
     * @param url
     * @param iv
     */
    public static void loadUrl(Context context, String url, ImageView iv) {
        // Passes 0, which Glide treats as no placeholder resource.
        loadUrlWithPlaceholder(context, url, iv, 0);
    }

    /**
     * 加载网络图片
     * @param context
     * @param url 图片Url
     * @param iv
     */
    public static void loadUrlWithPlaceholder(Context context, String url, ImageView iv, int placeholderResId) {
        if(context == null) {
            // With the application context the load is not tied to any Activity's lifecycle.
            context = TLApplication.getApplication();
        }
        Glide.with(context).load(url).placeholder(placeholderResId).into(iv);
    }

    /**
     * 加载网络图片,并返回监听
     * @param context
     * @param url
     * @param iv
     * @param options
     */
    public static void loadUrlWithListener(Context context, final String url, ImageView iv, RequestOptions options, final WenbaImageLoadingListener loadingListener ) {
        if(context == null) {
            context = TLApplication.getApplication();
        }
        if(loadingListener != null) {
            // Reported synchronously before the request is built, not by Glide.
            loadingListener.onLoadStarted();
        }
        // Loads as a Bitmap so the listener receives the decoded image, which Glide still draws
        // into iv.
        Glide.with(TLApplication.getApplication()).asBitmap().load(url).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                TlLog.logDebug("TLImageLoaderManager","onLoadingSuccess() called with: url = [" + url);
                if (resource != null) {
                    TlLog.logDebug("TLImageLoaderManager","onResourceReady() called with: getWidth = [" + resource.getWidth() + "], getHeight = [" + resource.getHeight() + "]");
                }
                if(loadingListener != null) {
                    loadingListener.onResourceReady(url, resource);
                }
                // false lets Glide go on and set the bitmap into iv.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                TlLog.logDebug("TLImageLoaderManager","onLoadFailed() called with: url = [" + url + "]");
                if(loadingListener != null) {
                    loadingListener.onLoadFailed(url);
                    // true tells Glide the failure is handled, so the target's own failure
                    // handling is skipped; without a listener false leaves it to Glide.
                    return true;
                }
                return false;
            }
        }).into(iv);
    }

    /**
     * 根据配置加载图片
     * @param context
     * @param url
     * @param options
     * @param iv
     */
    public void loadUrlWithOptions(Context context, String url, RequestOptions options, ImageView iv) {
        // Instance method, reached through getInstance(); context must be non-null.
        Glide.with(context).load(url).apply(options).into(iv);
    }


    /**
     * 网络图片加载监听
     */
    public static abstract class WenbaImageLoadingListener {
        /**
         * 加载失败
         */
        public void onLoadFailed(String url) {

        }
        /**
         * 开始加载
         */
        public void onLoadStarted() {

        }
        /**
         * 加载完成
         * @param url
         * @param resource
         */
        public void onResourceReady(String url, Bitmap resource) {

        }
    }

    /**
     * 文件下载为空,则代表下载失败
     */
    static final class PreDownloadTask implements Runnable {
        /**
         * Remote image address to fetch.
         */
        String url;
        /**
         * Destination file the downloaded image is copied to.
         */
        File target;

        @Override
        public void run() {
            try {
                // get() blocks until Glide finishes, so run must execute off the main thread;
                // SIZE_ORIGINAL keeps the source unresized.
                File file = Glide.with(TLApplication.getApplication()).asFile().load(this.url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                // Copies only when Glide returned an existing file; the copy result is just
                // logged, not reported to a caller.
                if (file != null && file.exists()) {
                    boolean result = FileUtils.copy(file.getAbsolutePath(), this.target.getAbsolutePath());
                    TlLog.logDebug("TLImageLoaderManager", "preDownload() called file: " + file.getAbsolutePath() + ", result: " + result);
                }
            } catch (Exception e) {
                // No Exception escapes run; callers learn of failure only by the target file being
                // absent or unchanged.
                e.printStackTrace();
            }

        }
    }

    /**
     * Glide target with no view that hands start, success and failure to listener together with
     * url.
     */
    static final class ListenerTarget extends CustomTarget<Bitmap> {
        WenbaImageLoadingListener listener;
        String url;

        @Override
        public void onResourceReady(@NonNull Bitmap resource, Transition transition) {
            TlLog.logDebug("TLImageLoaderManager", "onLoadingSuccess() called with: url = [" + this.url);
            if (resource != null) {
                TlLog.logDebug("TLImageLoaderManager", "onResourceReady() called with: getWidth = [" + resource.getWidth() + "], getHeight = [" + resource.getHeight() + "]");
            }

            if (this.listener != null) {
                this.listener.onResourceReady(this.url, resource);
            }

        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Only logs; the listener is not told and nothing is released here.
            TlLog.logDebug("TLImageLoaderManager", "onLoadCleared() called with: url = [" + this.url + "]");
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            TlLog.logJson("TLImageLoaderManager", "onLoadFailed() called with: url = [" + this.url + "]");
            if (this.listener != null) {
                this.listener.onLoadFailed(this.url);
            }

        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // Here the start is reported by Glide when the request begins, not before it is built.
            if (this.listener != null) {
                this.listener.onLoadStarted();
            }

        }
    }
}

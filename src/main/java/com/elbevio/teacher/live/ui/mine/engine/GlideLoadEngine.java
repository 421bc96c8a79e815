/*
 * Adapts Glide to the picker library's ImageEngine so the picker can load images from content URIs
 * into its ImageViews. Methods b and d build the same request: a square resize-by-resize target,
 * the caller's placeholder and centerCrop, decoded as a bitmap. Methods a and c fit the image
 * inside resizeX by resizeY at HIGH priority. The difference is that a decodes the source as an
 * animated GIF, while c leaves the type to Glide.
 */
package com.elbevio.teacher.live.ui.mine.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideLoadEngine implements ImageEngine {

    /**
     * Requests HIGH priority with separate width and height. c builds the same options but starts
     * from load(uri) rather than asGif().load(uri).
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).asGif().load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * The image is cropped to fill a square of side resize. Because of asBitmap, an animated
     * source shows only a single frame.
     */
    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options =  new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop();
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }

    @Override
    public void c(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Builds exactly the same request as b.
     */
    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options =  new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop();
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }
}

// Stand-in for Matisse (com.zhihu.matisse, not served): how the picker loads images; letter names as the callers call them.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** loadGifImage */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadGifThumbnail */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadImage */
    void c(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadThumbnail */
    void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}

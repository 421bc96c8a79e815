/*
 * Task object per URL: newTask captures the URL and bindImage hands it to Glide for the given
 * view.
 */
package com.garrora.user.fusion.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载，交给 Glide
 */
public class TalAccImageLoader {
    private final String url;

    private TalAccImageLoader(String url) {
        this.url = url;
    }

    public static TalAccImageLoader newTask(String url) {
        return new TalAccImageLoader(url);
    }

    public void bindImage(ImageView imageView) {
        // A null view or empty URL returns quietly, leaving whatever image the view already shows.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Glide is tied to the view's context, so the load follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}

// Stand-in for Matisse (com.zhihu.matisse, not served): the picker's builder chain; letter names as the callers call them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final SelectionSpec spec;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.spec = SelectionSpec.reset(mimeTypes);
    }

    /** addFilter: each filter may turn an item away when it is picked. */
    public SelectionCreator a(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        return a(filter);
    }

    /** autoHideToolbarOnSingleTap: this picker has no full-screen preview to hide a toolbar in. */
    public SelectionCreator b(boolean enable) {
        return this;
    }

    /** capture: offers taking a photo in the picker. */
    public SelectionCreator c(boolean enable) {
        spec.capture = enable;
        return this;
    }

    /** captureStrategy: where a photo is stored and the FileProvider authority that shares it. */
    public SelectionCreator d(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return d(captureStrategy);
    }

    /** countable: selected items show their order number instead of a tick. */
    public SelectionCreator e(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** forResult: starts the picker; the caller's onActivityResult reads the choice with Matisse.obtainResult. */
    public void f(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }

    /** imageEngine: loads the thumbnails. */
    public SelectionCreator g(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return g(imageEngine);
    }

    /** maxSelectable: at most this many items. */
    public SelectionCreator h(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be at least 1");
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** restrictOrientation: the picker's requested screen orientation (ActivityInfo.SCREEN_ORIENTATION_*). */
    public SelectionCreator i(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** theme: the picker's theme resource. */
    public SelectionCreator j(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    /** thumbnailScale: thumbnail size as a share of the grid cell, in (0, 1]. */
    public SelectionCreator k(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("thumbnail scale must be in (0, 1]");
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return k(scale);
    }
}

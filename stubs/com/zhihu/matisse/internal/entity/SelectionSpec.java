// Stand-in for Matisse (com.zhihu.matisse, not served): the settings of the current selection, read by the picker.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec current = new SelectionSpec(MimeType.ofImage());

    public final Set<MimeType> mimeTypes;
    public final List<Filter> filters = new ArrayList<>();
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean countable;
    public ImageEngine imageEngine;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Here 0 means no theme is set and a null imageEngine makes the picker load images itself,
     * whereas Matisse defaults both.
     */
    public int themeId;
    public float thumbnailScale = 0.5f;

    private SelectionSpec(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public static SelectionSpec reset(Set<MimeType> mimeTypes) {
        current = new SelectionSpec(mimeTypes);
        return current;
    }

    public static SelectionSpec getInstance() {
        return current;
    }
}

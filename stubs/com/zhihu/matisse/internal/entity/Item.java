// Stand-in for Matisse (com.zhihu.matisse, not served): one image of the media store offered by the picker.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {

    public final long id;
    public final String mimeType;
    public final long size;
    private final Uri uri;

    public Item(long id, String mimeType, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public Uri getContentUri() {
        return uri;
    }
}

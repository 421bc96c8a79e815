// Stand-in for Matisse (com.zhihu.matisse, not served): entry of the image picker; letter names as the callers call them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** from(Activity) */
    public static Matisse b(Activity activity) {
        return from(activity);
    }

    /** The Uris chosen in the picker, read from its result Intent. */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return uris == null ? Collections.emptyList() : uris;
    }

    /** obtainResult(Intent) */
    public static List<Uri> e(Intent data) {
        return obtainResult(data);
    }

    /** Starts a new selection of the given types (all image types here, so mediaTypeExclusive changes nothing). */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** choose(Set, boolean) */
    public SelectionCreator a(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return choose(mimeTypes, mediaTypeExclusive);
    }
}

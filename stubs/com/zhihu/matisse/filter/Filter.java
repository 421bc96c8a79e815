// Stand-in for Matisse (com.zhihu.matisse, not served): turns items away in the picker; letter names as the callers call them.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Collections;
import java.util.Set;

public abstract class Filter {

    public static final int K = 1024;

    /** The types this filter looks at. Subclasses override this or its letter name a(). */
    protected Set<MimeType> constraintTypes() {
        return a();
    }

    /** constraintTypes() */
    protected Set<MimeType> a() {
        return Collections.emptySet();
    }

    /** filter: null when the item may be picked, else the cause shown to the user. */
    public abstract IncapableCause b(Context context, Item item);

    /** needFiltering: whether the item is of a type this filter looks at. */
    protected boolean c(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) return true;
        }
        return false;
    }
}

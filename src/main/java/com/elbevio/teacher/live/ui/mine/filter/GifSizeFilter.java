/*
 * Picker filter for GIF items only. a() declares that the filter applies to the GIF MIME type. b()
 * checks one item and returns null to accept it, or an IncapableCause to reject it. An item is
 * rejected when its pixel width or height is below the minimum, or when its size is above maxSize.
 */
package com.elbevio.teacher.live.ui.mine.filter;

import android.content.Context;
import android.graphics.Point;

import com.elbevio.teacher.live.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {

    private int minWidth;
    private int minHeight;
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> a() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause b(Context context, Item item) {
        // Items for which c returns false are accepted without any size check.
        if (!c(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.a(context.getContentResolver(), item.getContentUri());
        // Any single failure rejects the item. For example, with minWidth 320, a GIF 300 pixels
        // wide is refused even if it is small in bytes.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            // The message text is filled with minWidth and with maxSize as converted by
            // PhotoMetadataUtils.d.
            return new IncapableCause(1, context.getString(R.string.error_gif,
                    minWidth,
                    String.valueOf(PhotoMetadataUtils.d(maxSize))));
        }
        return null;
    }
}

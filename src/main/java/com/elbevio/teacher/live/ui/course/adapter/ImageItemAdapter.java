/*
 * Binds image URLs into a list. Each ImageView is sized from the width and height query parameters
 * of its URL, so the image fills the screen width at its own aspect ratio, and the image is then
 * loaded through TLImageLoaderManager. Because views are recycled, the size the layout has on the
 * first bind is saved in the view's tag and restored before every bind. An intro text view is
 * shown only on the row at adapter position 1, and only when showIntro is set.
 */
package com.elbevio.teacher.live.ui.course.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.draletix.common.utils.TextUtil;
import com.draletix.sdk.utils.L;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set once in the constructor. When it is false, the intro view is hidden on every row.
     */
    private boolean showIntro;

    public ImageItemAdapter(List<String> data, boolean showIntro) {
        super(R.layout.item_detail_img, data);
        this.showIntro = showIntro;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView sizedView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams defaultParams = sizedView.getLayoutParams();
        // The tag keyed by R.id.iv_img holds the layout size seen on the first bind. Without
        // restoring it, a recycled view would keep the size computed for the previous URL whenever
        // the new URL lacks dimensions.
        int[] defaultSize = (int[]) sizedView.getTag(R.id.iv_img);
        if (defaultSize == null) {
            defaultSize = new int[]{defaultParams.width, defaultParams.height};
            sizedView.setTag(R.id.iv_img, defaultSize);
        }
        defaultParams.width = defaultSize[0];
        defaultParams.height = defaultSize[1];
        sizedView.setLayoutParams(defaultParams);
        Uri uri = Uri.parse(item);
        if (uri != null) {
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            L.INSTANCE.d("ImageItemAdapter convert url=" + item + ", width=" + width + ", height=" + height);
            // If either parameter is missing, the layout's default size is kept.
            if (!TextUtil.isEmpty(width) && !TextUtil.isEmpty(height)) {
                ImageView imageView = helper.getView(R.id.iv_img);
                try {
                    // Non-numeric values throw NumberFormatException, which is caught below and
                    // leaves the default size.
                    int w = Integer.parseInt(width);
                    int h = Integer.parseInt(height);
                    // Zero or negative values are skipped, which also keeps the division below
                    // from dividing by zero.
                    if (w > 0 && h > 0) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = ScreenUtils.getScreenWidth();
                        // For w=750 and h=1000, with 1080 from ScreenUtils.getScreenWidth(), the height is
                        // (1080f/750)*1000 = 1440.
                        layoutParams.height = (int) (((float) ScreenUtils.getScreenWidth() / w) * h);
                        imageView.setLayoutParams(layoutParams);
                        L.INSTANCE.d("ImageItemAdapter convert imageView.setLayoutParams url=" + item + ", width=" + w + ", height=" + h);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    L.INSTANCE.d("ImageItemAdapter convert (Exception) url=" + item + ", width=" + width + ", height=" + height + ", errorMsg=" + e.getMessage());
                }
            }
        }

        // Position 1 is the second row.
        if (helper.getAdapterPosition() == 1 && showIntro) {
            helper.setGone(R.id.tv_introduce, false);
        } else {
            helper.setGone(R.id.tv_introduce, true);
        }
        TLImageLoaderManager.loadUrl(getContext(), item, helper.getView(R.id.iv_img));
    }
}

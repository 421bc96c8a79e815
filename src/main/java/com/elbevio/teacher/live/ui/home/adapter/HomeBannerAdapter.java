/*
 * Supplies banner pages, each a full-size ImageView built in code with no layout inflation.
 * Binding loads the course's image URL into that view with rounded corners through
 * TLImageLoaderManager. The holder keeps a direct reference to the image view, so binding needs no
 * view lookup.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页 - 轮播图Adapter
 *
 */
public class HomeBannerAdapter extends BannerAdapter<CourseItemInfo, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<CourseItemInfo> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CourseItemInfo data, int position, int size) {
        ImageView imageView = holder.imageView;
        // The corner radius is 20 px, because Glide's RoundedCorners takes pixels rather than dp;
        // the options object is rebuilt on each bind.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(20));
        TLImageLoaderManager.loadUrlWithListener(imageView.getContext(), data.getImageUrl(), imageView, options, null);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to fill the whole page, keeps its aspect ratio and crops
        // any overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Wraps the ImageView that onCreateHolder builds, so onBindView reaches it directly.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}

/*
 * Custom pull-to-refresh header for SmartRefreshLayout. While the user drags, a pull image grows
 * and slides down in proportion to the drag; once the refresh is released, it swaps to a frame
 * animation. The layout drives it through the RefreshHeader callbacks: onMoving resizes the pull
 * image, onStateChanged swaps which image is visible, onStartAnimator starts the AnimationDrawable
 * and onFinish stops it. initView caches the pull image's layout params and the size range, and
 * onMoving changes those params in place.
 */
package com.elbevio.teacher.live.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.logger.TlLog;

public class MonkeyHeader extends LinearLayout implements RefreshHeader {
    private ImageView pullView;
    private ImageView animView;
    /**
     * The same params object the pull image holds; onMoving edits its fields and sets it back on
     * the image so the change is laid out.
     */
    private RelativeLayout.LayoutParams pullParams;
    private AnimationDrawable animDrawable;

    /**
     * Drag distance as a whole percent of maxDragHeight, truncated by integer math; it is reset to
     * 0 when the drag ends.
     */
    private int percent;
    /**
     * Pixel bounds for the pull image, converted in initView from 100dp and 20dp.
     */
    private int maxSize;
    private int minSize;

    public MonkeyHeader(Context context) {
        super(context);
        initView(context);
    }

    public MonkeyHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public MonkeyHeader(Context context, AttributeSet attributeSet, int deft) {
        super(context, attributeSet, deft);
        initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        TlLog.logDebug("MonkeyHeader", "onInitialized() called with: kernel = [" + kernel + "], height = [" + height + "], maxDragHeight = [" + maxDragHeight + "]");
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        TlLog.logDebug("MonkeyHeader", "onReleased() called with: refreshLayout = [" + refreshLayout + "], height = [" + height + "], maxDragHeight = [" + maxDragHeight + "]");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int maxDragHeight) {
        TlLog.logDebug("MonkeyHeader", "onStartAnimator() called with: layout = [" + layout + "], headHeight = [" + headHeight + "], maxDragHeight = [" + maxDragHeight + "]");
        // Paired with the stop in onFinish; the drawable comes from initView.
        animDrawable.start();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        TlLog.logDebug("MonkeyHeader", "onMoving() called with: isDragging = [" + isDragging + "], percent = [" + percent + "], offset = [" + offset + "], height = [" + height + "], maxDragHeight = [" + maxDragHeight + "]");
        if (isDragging) {
            // Integer math truncates: an offset of 150 with a maxDragHeight of 300 gives 50.
            // Offsets beyond maxDragHeight give values above 100, and a maxDragHeight of 0 throws
            // ArithmeticException.
            this.percent = offset * 100 / maxDragHeight;
            TlLog.logDebug("MonkeyHeader", "onMoving() called with: percentInt = [" + this.percent + "]");
            // The width grows over only half the size range. With a 20dp to 100dp range, percent
            // 50 gives 20 + 50*80/100/2 = 40dp, and percent 100 gives 60dp (pixel rounding aside).
            int width = minSize + this.percent * (maxSize - minSize) / 100 / 2;
            TlLog.logDebug("MonkeyHeader", "onStateChanged() called with: width = [" + width + "]");
            pullParams.width = width;
            pullParams.height = width;
            // The top margin covers the full range, 40dp at percent 50 and 80dp at 100, so the
            // image slides down faster than it grows.
            pullParams.topMargin = this.percent * (maxSize - minSize) / 100;
            pullView.setLayoutParams(pullParams);
        } else {
            this.percent = 0;
            // When the drag is not active, the pull image is hidden; onStateChanged shows it again
            // on None or on the pull states.
            pullView.setVisibility(GONE);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Stops the frame animation. The 0 returned is the delay in milliseconds that the layout
        // waits before closing the header.
        animDrawable.stop();
        return 0;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onHorizontalDrag(float dragPercent, int offset, int height) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content instead of stretching it or keeping it
        // fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        TlLog.logDebug("MonkeyHeader", "onStateChanged() called with: oldState = [" + oldState + "], newState = [" + newState + "]");
        // States not listed, such as Refreshing, leave both images as they were, so the animation
        // stays visible through the refresh.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case ReleaseToRefresh:
                pullView.setVisibility(VISIBLE);
                animView.setVisibility(GONE);
                break;
            case RefreshReleased:
                pullView.setVisibility(GONE);
                animView.setVisibility(VISIBLE);
                break;
        }
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.header_refresh, this);
        pullView = findViewById(R.id.iv_pull);
        animView = findViewById(R.id.iv_anim);
        // The cast requires the pull image's parent in header_refresh to be a RelativeLayout; any
        // other parent type throws ClassCastException here.
        pullParams = (RelativeLayout.LayoutParams) pullView.getLayoutParams();
        minSize = SizeUtils.dp2px(20.0F);
        maxSize = SizeUtils.dp2px(100.0F);
        // The anim image's drawable must be an animation-list; the start and stop calls in the
        // callbacks rely on it being non-null.
        animDrawable = (AnimationDrawable) animView.getDrawable();
    }
}

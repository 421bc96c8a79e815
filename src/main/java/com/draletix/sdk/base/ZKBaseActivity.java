package com.draletix.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.draletix.common.view.slideback.SlideBack;
import com.draletix.common.view.slideback.impl.SlideBackCallBack;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base activity: onCreate sets the layout (setRootLayout), then runs initViews, initListener,
 * initLifecycleObserve and, last, initData, so initData may use the views and observers.
 */
public abstract class ZKBaseActivity extends AppCompatActivity implements IZKBaseView {

    protected Activity mContext;
    protected View mContentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRootLayout(getLayoutId());
        if (useDefaultImmersionBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
        if (isSwipeBack()) {
            SlideBack.attach(this, true, new SlideBackCallBack() {
                @Override
                public void onSlideBack() {
                    onBackPressed();
                }
            });
        }
        initViews(mContentView);
        initListener();
        initLifecycleObserve();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSwipeBack()) {
            SlideBack.detach(this);
        }
    }

    /**
     * Inflates the layout into mContentView and shows it; 0 or less sets no layout.
     */
    public void setRootLayout(int layoutId) {
        if (layoutId <= 0) {
            return;
        }
        mContentView = getLayoutInflater().inflate(layoutId, null);
        setContentView(mContentView);
    }

    /**
     * True lets onCreate register the swipe-back gesture, which goes back like the back key.
     */
    public boolean isSwipeBack() {
        return false;
    }

    /**
     * False for a page that sets the status bar itself.
     */
    protected boolean useDefaultImmersionBar() {
        return true;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLifecycleObserve() {
    }

    @Override
    public void onDebouncingClick(View v) {
    }
}

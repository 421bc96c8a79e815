package com.draletix.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: onCreateView inflates getLayoutId through setRootLayout; once the view exists,
 * initData runs first (it reads the arguments), then initViews, initListener and
 * initLifecycleObserve.
 */
public abstract class ZKBaseFragment extends Fragment implements IZKBaseView {

    protected LayoutInflater mInflater;
    protected View mContentView;
    private ViewGroup container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        this.container = container;
        setRootLayout(getLayoutId());
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initViews(view);
        initListener();
        initLifecycleObserve();
    }

    /**
     * Inflates the layout into mContentView; 0 or less leaves it as it is.
     */
    public void setRootLayout(int layoutId) {
        if (layoutId > 0) {
            mContentView = mInflater.inflate(layoutId, container, false);
        }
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

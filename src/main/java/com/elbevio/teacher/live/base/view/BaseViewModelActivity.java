package com.elbevio.teacher.live.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * A BaseActivity with a ViewModel of type VM, the subclass's second type argument, so a subclass
 * must extend BaseViewModelActivity<SomeBinding, SomeViewModel> directly.
 */
public abstract class BaseViewModelActivity<B extends ViewBinding, VM extends BaseViewModel>
        extends BaseActivity<B> {

    private VM viewModel;

    /**
     * Empty, so a subclass may call super.initViews and super.initData.
     */
    @Override
    public void initViews(View contentView) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * The activity's ViewModel, made on the first call and kept across configuration changes.
     */
    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        if (viewModel == null) {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            viewModel = ViewModelProviders.of(this).get((Class<VM>) type.getActualTypeArguments()[1]);
        }
        return viewModel;
    }
}

package com.elbevio.teacher.live.base.view;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.base.BaseFragment;
import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * A BaseFragment with a ViewModel of type VM, the subclass's second type argument, so a subclass
 * must extend BaseViewModelFragment<SomeBinding, SomeViewModel> directly.
 */
public abstract class BaseViewModelFragment<B extends ViewBinding, VM extends BaseViewModel>
        extends BaseFragment<B> {

    private VM viewModel;

    /**
     * The fragment's ViewModel, made on the first call.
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

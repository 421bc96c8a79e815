/*
 * Fragment counterpart of BaseActivity: onCreateView reflectively inflates the ViewBinding named
 * by the subclass's type argument without attaching it to the container, then sets up the status
 * bar and returns the binding root. The binding lives from onCreateView to onDestroyView, and the
 * attached Context is kept from onAttach. Page states go through a PageUiStatusManager that must
 * be created with initPageUiStatusManager before any show*Page call.
 */
package com.elbevio.teacher.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.base.ui.PageUiStatusManager;
import com.draletix.common.statusbar.StatusBarManager;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.sdk.base.ZKBaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<T extends ViewBinding> extends ZKBaseFragment {

    protected PageUiStatusManager pageUiStatusManager;
    protected  T binding;
    /**
     * Passed to StatusBarManager from initStatusBar; subclasses change it before onCreateView to
     * pick the status bar style.
     */
    protected boolean statusBarLightMode=true;
    protected Context context;
    private View rootView;

    private boolean isPageUiStatusManagerMissing() {
        return pageUiStatusManager == null;
    }


    protected void initPageUiStatusManager(Object target,
                                           OnLoadingAndRetryListener loadingAndRetryListener) {
        pageUiStatusManager = PageUiStatusManager.create(target, loadingAndRetryListener);
    }



    @Override
    public int getLayoutId() {
        return   0;
    }

    /**
     * Left empty because the view is produced in onCreateView instead.
     */
    @Override
    public void setRootLayout(int layoutResID) {

    }

    protected void showLoadingPage() {
        if (isPageUiStatusManagerMissing()) {
            throw new IllegalArgumentException("No Init LoadingManager,Please Check " + "Init LoadingManager!");
        }
        pageUiStatusManager.showLoading();
    }

    protected void showEmptyPage() {
        if (isPageUiStatusManagerMissing()) {
            throw new IllegalArgumentException("No Init LoadingManager,Please Check " + "Init LoadingManager!");
        }
        pageUiStatusManager.showEmpty();
    }

    protected void showContentPage() {
        if (isPageUiStatusManagerMissing()) {
            throw new IllegalArgumentException("No Init LoadingManager,Please Check " + "Init LoadingManager!");
        }
        pageUiStatusManager.showContent();
    }

    protected void showNetErrorPage() {
        if (isPageUiStatusManagerMissing()) {
            throw new IllegalArgumentException("No Init LoadingManager,Please Check " + "Init LoadingManager!");
        }
        pageUiStatusManager.showRetry();
    }

    protected View getRootView() {
        return rootView;
    }


    protected void initStatusBar() {
        if (isStatusBarEnabled()) {
            StatusBarManager.getInstance().initStatusbar(this,statusBarLightMode, getRootView());
        }
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    public void onEvent(String eventName) {
        // Uses getActivity(), which is null while the fragment is detached.
        UmengAgent.onEvent(getActivity(), eventName);
    }

    public void onEventWithParams(String eventName, String eventValue) {
        UmengAgent.onEvent(getActivity(), eventName, eventValue);
    }

    @Override
    public void initLifecycleObserve() {

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Kept for later calls that need a Context; this class never clears it.
        this.context=context;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameter shadows the inherited mInflater field, so this assignment stores it there.
        this.mInflater = mInflater;
        Type base = getClass().getGenericSuperclass();
        if (base != null) {
            // The concrete fragment must extend BaseFragment<SomeBinding> directly, or this cast
            // throws ClassCastException.
            ParameterizedType pType = (ParameterizedType) base;
            Type[] tArgs = pType.getActualTypeArguments();
            if (tArgs.length > 0) {
                Class<T> tClass = (Class<T>) tArgs[0];
                if (tClass != null) {
                    try {
                        Method method =
                                tClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        //noinspection unchecked
                        binding = (T) method.invoke(null, mInflater, container, false);
                        if (binding != null) {
                            mContentView = binding.getRoot();
                        }
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                        // On failure, binding stays null and mContentView is left as it was.
                        exception.printStackTrace();
                    }
                }
            }
        }
        initStatusBar();
        return mContentView;
    }

    @Override
    public void onDebouncingClick(@NotNull View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here rather than in
        // onDestroy, which keeps it from holding destroyed views.
        binding=null;
    }
}

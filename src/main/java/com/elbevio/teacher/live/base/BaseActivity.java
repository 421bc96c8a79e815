/*
 * Base activity for screens whose layout is a ViewBinding named by the subclass's type argument.
 * setRootLayout initializes the status bar, then reflectively calls the binding's static inflate
 * method and sets its root as content. Page states (loading, empty, content, retry) go through a
 * PageUiStatusManager, which initPageUiStatusManager must create before any show*Page call; a
 * loading dialog is created lazily on first use. Slide-back is attached in onCreate and detached
 * in onDestroy under the same flag, and pause, resume and custom events are reported through
 * UmengAgent.
 */
package com.elbevio.teacher.live.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.base.ui.PageUiStatusManager;
import com.elbevio.teacher.live.common.dialog.CommonLoadingView;
import com.elbevio.teacher.live.logger.TlLog;
import com.draletix.common.statusbar.StatusBarManager;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.view.slideback.SlideBack;
import com.draletix.common.view.slideback.impl.SlideBackCallBack;
import com.draletix.sdk.ZKBase;
import com.draletix.sdk.base.ZKBaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewBinding> extends ZKBaseActivity {
    protected PageUiStatusManager pageUiStatusManager;
    private CommonLoadingView loadingView;
    protected  T binding;
    /**
     * On by default only when ZKBase does not report debug mode; set it before onCreate, because
     * onDestroy detaches only when the flag is still true.
     */
    private boolean slideBackEnabled = !ZKBase.Companion.isDebug();
    private View rootView;

    private boolean isPageUiStatusManagerMissing() {
        return pageUiStatusManager == null;
    }

    protected void showLoadingPage() {
        if (isPageUiStatusManagerMissing()) {
            // Each show*Page method fails fast with this exception rather than ignoring a missing
            // manager.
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

    private void ensureLoadingView() {
        if (loadingView == null) {
            // Created on first use and reused afterwards, so calling dismissLoadingDialog before
            // any show creates the view and then finds it not showing.
            loadingView = new CommonLoadingView(this);
        }
    }

    protected void showLoadingDialog() {
        ensureLoadingView();
        // Skips the call while already visible, so repeated calls show a single dialog.
        if (!loadingView.isShowing()) {
            loadingView.showLoading();
        }
    }

    protected void dismissLoadingDialog() {
        ensureLoadingView();
        if (loadingView.isShowing()) {
            loadingView.dismissLoading();
        }
    }

    protected View getRootView() {
        return rootView;
    }

    protected void setSlideBackEnabled(boolean enable) {
        slideBackEnabled = enable;
    }

    protected void initPageUiStatusManager(Object target,
                                           OnLoadingAndRetryListener loadingAndRetryListener) {
        pageUiStatusManager = PageUiStatusManager.create(target, loadingAndRetryListener);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isSwipeBack() {
        return false;
    }

    @Override
    public void setRootLayout(int layoutResID) {
        initStatusBar();
        // The concrete class must extend BaseActivity<SomeBinding> directly: a non-parameterized
        // superclass comes back as a plain Class, and the cast below throws ClassCastException.
        Type base = getClass().getGenericSuperclass();
        if (base != null) {
            ParameterizedType pType = (ParameterizedType) base;
            Type[] tArgs = pType.getActualTypeArguments();
            if (tArgs.length > 0) {
                Class<T> tClass = (Class<T>) tArgs[0];
                if (tClass != null) {
                    try {
                        // Generated ViewBinding classes expose a static inflate(LayoutInflater),
                        // hence the invoke with a null receiver; reflection failures are only
                        // printed, leaving binding null and no content view set.
                        Method method =
                                tClass.getDeclaredMethod("inflate", LayoutInflater.class);
                        //noinspection unchecked
                        binding = (T) method.invoke(null, getLayoutInflater());
                        if (binding != null) {
                            mContentView = binding.getRoot();
                            setContentView(mContentView);
                        }
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (slideBackEnabled) {
            // A slide gesture is routed to onBackPressed, so it behaves like the back key.
            SlideBack.attach(this, true, new SlideBackCallBack() {
                @Override
                public void onSlideBack() {
                    BaseActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding so its views are not referenced after the activity is destroyed.
        binding = null;
        if (slideBackEnabled) {
            SlideBack.detach(this);
        }
    }

    protected void initStatusBar() {
        if (isStatusBarEnabled()) {
            StatusBarManager.getInstance().initStatusbar(this, getRootView());
        }
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    public void onEvent(String eventName) {
        UmengAgent.onEvent(this, eventName);
    }

    public void onEventWithParams(String eventName, String eventValue) {
        UmengAgent.onEvent(this, eventName, eventValue);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageResume below so UmengAgent sees each visible period of the page.
        UmengAgent.onPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAgent.onPageResume(this);
    }

    public void openPage2(BaseFragment fragment, int containerId, boolean addToBackStack) {
        if (fragment == null) {
            return;
        }
        // The simple class name serves as both the fragment tag and the back-stack entry name; for
        // example, an instance of LoginFragment is tagged "LoginFragment".
        String tag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // isDestroyed exists only from API 17, so older devices check only isFinishing.
        // commitAllowingStateLoss avoids an exception when committing after state is saved, at the
        // cost of that transaction possibly being lost on restore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed() && !isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        } else if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
        // Logged even when the commit was skipped.
        TlLog.logJson("BaseActivity", "openPage() called with: fragment = [" + tag + "], addToBackStack = [" + addToBackStack + "]");
    }

}

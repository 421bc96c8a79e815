/*
 * Opens a web page inside a hosted fragment. Static starters pack the URL, parameters and title
 * into the intent. initData reads the URL and parameters back, builds the fragment and mounts it
 * in fl_content, and activity results are passed on to that fragment.
 */
package com.elbevio.teacher.live.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.databinding.ActivityBrowserWebviewBinding;
import com.elbevio.teacher.live.ui.web.fragment.BusinessWebBaseFra;
import com.elbevio.teacher.live.utils.ActivityUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrowserActivity extends BaseActivity<ActivityBrowserWebviewBinding> {
    private BusinessWebBaseFra webFragment;

    /**
     * @param context 调用者的上下文
     * @param url     跳转URL
     */
    public static void startWebView(Context context, String url) {
        startWebViewWithParams(context, url, "");
    }

    /**
     * Each shorter starter fills the missing extras with empty strings, so the intent always
     * carries all three keys.
     */
    public static void startWebViewWithParams(Context context, String url, String params) {
        startWebViewWithTitle(context, url, params, "");
    }

    public static void startWebViewWithTitle(Context context, String url, String params, String title) {
        Intent intent = new Intent();
        intent.setClass(context, BrowserActivity.class);
        intent.putExtra("flag_web_view_url", url);
        intent.putExtra("flag_web_view_params", params);
        intent.putExtra("flag_web_view_title", title);
        // The extra keys must match those read in initData; the title key is written here but not
        // read in this class.
        ActivityUtils.startActivitySafely(context, intent);
    }

    @Override
    public void initViews(@NotNull View onCreatedView) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        webFragment = BusinessWebBaseFra.newInstance(this
                , getIntent().getStringExtra("flag_web_view_url")
                , getIntent().getStringExtra("flag_web_view_params"));
        openPage2(webFragment, R.id.fl_content, false);
    }


    /**
     * Forwards results to the fragment; the null check covers a result that arrives before
     * initData has built it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

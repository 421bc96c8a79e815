/*
 * Placeholder shown in place of content while data loads, is empty or fails. It is a FrameLayout
 * that inflates a pull-to-refresh layout holding an icon, a description and an action text.
 * Callers wire refresh through setRefreshListener and a retry action through setActionListener,
 * and switch to the empty look with showEmpty.
 */
package com.elbevio.teacher.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elbevio.teacher.live.R;

/**
 * @Description: 默认加载,空，错误View
 */
public class DataLoadDefaultView extends FrameLayout {
    private SmartRefreshLayout refreshLayout;
    private ImageView iconView;
    private TextView descView;
    private TextView actionView;

    /**
     * Every constructor ends in initView, so the children are looked up before any setter can run.
     */
    public DataLoadDefaultView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DataLoadDefaultView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public DataLoadDefaultView(@NonNull Context context, @Nullable AttributeSet attributeSet, int deft) {
        super(context, attributeSet, deft);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as root and attaches the result, so the layout's root becomes a
        // child of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_default, this);
        refreshLayout = findViewById(R.id.refreshLayout_default);
        // Only pull-down refresh is used here, so load-more is turned off on the inner refresh
        // layout.
        refreshLayout.setEnableLoadMore(false);
        iconView = findViewById(R.id.iv_default_icon);
        descView = findViewById(R.id.tv_default_desc);
        actionView = findViewById(R.id.tv_default_action);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(listener);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enableRefresh);
        }
    }


    public void setImage(int res) {
        if (iconView != null) {
            iconView.setImageResource(res);
        }
    }

    public void setDescText(String text) {
        if (descView != null) {
            descView.setText(text);
        }
    }

    private void setActionText(String text) {
        if (actionView != null) {
            actionView.setText(text);
        }
    }

    /**
     * Resets the icon and text to the empty state and hides the action. A later setActionListener
     * makes the action visible again, so call it after showEmpty when a retry button is wanted.
     */
    public void showEmpty() {
        setImage(R.mipmap.bg_loading_empty);
        setDescText("暂无内容");
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    public void setActionListener(OnClickListener listener) {
        if (actionView != null) {
            // Attaching any listener shows the action, even when the listener is null.
            actionView.setVisibility(VISIBLE);
            actionView.setOnClickListener(listener);
        }
    }
}

/*
 * Contract for a verification view that exposes only its root View.
 */
package com.garrora.user.fusion.security;

import android.view.View;

/**
 * 图形校验的一种视图（H5 或原生）
 */
public interface ITalAccGraphicsVerifiyView {
    View getRootView();
}

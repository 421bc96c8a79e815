/*
 * getRootView returns the view the dialog shows for this page.
 */
package com.garrora.user.fusion.binding;

import android.view.View;

/**
 * 绑定手机号弹窗中的一个页面
 */
public interface ITalAccBindingPhoneNumberView {
    View getRootView();
}

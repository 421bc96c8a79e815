package com.draletix.common.view.slideback.impl;

/**
 * Told when a swipe-back gesture completes.
 */
public interface SlideBackCallBack {

    void onSlideBack();
}

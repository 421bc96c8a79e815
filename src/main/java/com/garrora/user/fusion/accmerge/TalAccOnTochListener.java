/*
 * Single callback for a tap on the overlay.
 */
package com.garrora.user.fusion.accmerge;

/**
 * 点击蒙层
 */
public interface TalAccOnTochListener {
    void onCancelClick();
}

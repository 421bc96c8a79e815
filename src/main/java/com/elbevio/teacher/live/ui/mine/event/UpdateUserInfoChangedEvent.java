/*
 * Holds one string value for a user-info change event. The value stays null until setValue is
 * called.
 */
package com.elbevio.teacher.live.ui.mine.event;

/**
 * <p>
 *  更新用户信息改变事件
 * </p>
 */
public class UpdateUserInfoChangedEvent {


    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

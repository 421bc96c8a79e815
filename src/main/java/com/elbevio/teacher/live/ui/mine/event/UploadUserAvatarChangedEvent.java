/*
 * Carries the uploaded avatar address for an avatar-changed event. The address is null until
 * setAvatarUrl is called.
 */
package com.elbevio.teacher.live.ui.mine.event;

/**
 * <p>
 *     上传用户头像改变事件
 * </p>
 *
 */
public class UploadUserAvatarChangedEvent {

    /**上传头像地址**/
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}

// Stand-in for the live-class UI SDK (com.baijiayun, not served): checks the entry data and opens the stand-in room screen.
package com.baijiayun.live.ui;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;

public final class LiveSDKWithUI {

    private LiveSDKWithUI() {
    }

    /** Opens the live room; bad entry data is reported to the listener and opens nothing. */
    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        String error = null;
        if (roomId <= 0) {
            error = "房间号无效：" + roomId;
        } else if (TextUtils.isEmpty(sign)) {
            error = "签名为空";
        } else if (user == null || TextUtils.isEmpty(user.userId) || TextUtils.isEmpty(user.userName)
                || user.userType == null) {
            error = "用户信息不完整";
        }
        if (error != null) {
            if (listener != null) listener.onError(error);
            return;
        }
        LiveRoomActivity.start(context, false, String.valueOf(roomId), user.userId, user.userName,
                user.userType.name());
    }

    public static class LiveRoomUserModel {

        public final String userId;
        public final String userName;
        public final LPConstants.LPUserType userType;

        public LiveRoomUserModel(String userId, String userName, String userAvatar, LPConstants.LPUserType userType) {
            this.userId = userId;
            this.userName = userName;
            this.userType = userType;
        }
    }

    public interface LiveSDKEnterRoomListener {

        void onError(String msg);
    }
}

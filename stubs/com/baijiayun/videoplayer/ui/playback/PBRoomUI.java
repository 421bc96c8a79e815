// Stand-in for the live-class playback UI SDK (com.baijiayun, not served): checks the entry data and opens the stand-in room screen.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public final class PBRoomUI {

    private PBRoomUI() {
    }

    /**
     * Opens the playback of roomId; sessionId "-1" means the whole room. Bad entry data is reported to the
     * listener and opens nothing.
     */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        String error = null;
        if (!isPositiveNumber(roomId)) {
            error = "回放房间号无效：" + roomId;
        } else if (TextUtils.isEmpty(token)) {
            error = "回放token为空";
        } else if (!"-1".equals(sessionId) && !isPositiveNumber(sessionId)) {
            error = "回放场次无效：" + sessionId;
        }
        if (error != null) {
            if (listener != null) listener.onEnterPBRoomFailed(error);
            return;
        }
        VideoPlayerConfig c = config == null ? new VideoPlayerConfig() : config;
        LiveRoomActivity.start(context, true, roomId, c.userId, c.userName, null);
    }

    private static boolean isPositiveNumber(String value) {
        try {
            return value != null && Long.parseLong(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public interface OnEnterPBRoomFailedListener {

        void onEnterPBRoomFailed(String msg);
    }
}

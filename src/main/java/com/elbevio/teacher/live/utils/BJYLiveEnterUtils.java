/*
 * Opens a live class or a recorded playback through the live and playback SDK. In both cases the
 * user's identity is passed as plain strings. The playback path builds its player settings with
 * createPlayerConfig. Success or failure reaches the caller only through the listener it passes
 * in.
 */
package com.elbevio.teacher.live.utils;

import android.content.Context;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;

import org.jetbrains.annotations.NotNull;

/**
 * 进入直播课堂的帮助类
 */
public class BJYLiveEnterUtils {
    //    此方法用于方便播放，不必单独传递VideoPlayerConfig
    @NotNull
    public static VideoPlayerConfig createPlayerConfig(String userName, String userId) {
        // Each call builds a new config, so a caller can change the returned object without
        // touching the settings of any other room.
        VideoPlayerConfig playerConfig = new VideoPlayerConfig();
        // 允许后台播放音频，需要Service配合，否则无效
        playerConfig.supportBackgroundAudio = true;
        // 不循环播放
        playerConfig.supportLooping = false;
        // 支持断点播放，需要配合进度条拖动/播放进度记录功能等功能
        playerConfig.supportBreakPointPlay = true;
        // 设置唯一用户id。和token中的id不一致可能导致无法播放
        playerConfig.userId = userId;
        // 设置用户名
        playerConfig.userName = userName;
        return playerConfig;
    }

    /**
     * 进入回放课堂
     * @param onEnterPBRoomFailedListener 进入回放课堂的回调监听
     */
    public static void enterPlaybackRoom(Context context, String videoId, String token, String userName, String userId, PBRoomUI.OnEnterPBRoomFailedListener onEnterPBRoomFailedListener){
        // Note the parameter order: this method takes userName before userId, which matches
        // createPlayerConfig. enterLiveRoom below takes userId first, so swapping them compiles
        // but sends the wrong identity.
        PBRoomUI.enterPBRoom(context, videoId, token, "-1", createPlayerConfig(userName, userId), onEnterPBRoomFailedListener);
    }

    /**
     * 进入当前直播课堂
     */
    public static void enterLiveRoom(Context context, long s_liveId, String encrypt, String userId, String userName, String userPortraitUrl, LiveSDKWithUI.LiveSDKEnterRoomListener enterRoomListener){
        // Every user who enters through this helper joins with the Student user type. The portrait
        // URL and the encrypt string are passed through unchanged.
        LiveSDKWithUI.enterRoom(context, s_liveId, encrypt, new LiveSDKWithUI.LiveRoomUserModel(
                userId, userName, userPortraitUrl, LPConstants.LPUserType.Student), enterRoomListener);
    }
}

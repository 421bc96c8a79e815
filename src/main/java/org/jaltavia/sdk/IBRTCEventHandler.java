package org.jaltavia.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;

/**
 * Every callback is abstract, so an implementation must provide all of them, even ones it ignores.
 */
public interface IBRTCEventHandler {
    public interface BRTCSnapShotListener {
        void onSnapShot(int errCode, Bitmap img);
    }

    /**
     * 服务器连接状态变化
     *
     * @param connectionStateType 连接类型
     */
    void onConnectionChangedToState(int connectionStateType);

    /**
     * 错误事件
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 用户被踢下线
     *
     * @param reason  被踢原因
     * @param message 被踢时附带信息
     */
    void onEvicted(String reason, int message);

    /**
     * token 过期
     *
     * @param token token
     */
    void onTokenExpire(String token);

    /**
     * 房间使用的token 即将过期时通知前端更换
     *
     * @param token        token
     * @param elapsedTimes 剩余时间
     */
    void onTokenPrivilegeWillExpire(String token, int elapsedTimes);

    /**
     * 房间已销毁
     *
     * @param roomId 房间 ID
     */
    void onRoomClosed(String roomId);

    /**
     * 用户进房
     *
     * @param roomId     房间 ID
     * @param elapsedSec 耗时
     */
    void onJoinedRoom(String roomId, int elapsedSec, BRTCRoomInfo info);

    /**
     * 有用户进入房间
     *
     * @param user 进入房间的用户 ID
     */
    void onUserJoined(String user, int elapsedSec);

    /**
     * 用户退出房间
     *
     * @param user    退出房间的用户 ID
     * @param message 用户离开房间的原因
     */
    void onUserLeave(String user, int reason, Constant.BRTCUserOfflineReason message);

    /**
     * 退出房间
     *
     * @param message 离房原因
     */
    void onLeaveRoom(Constant.BRTCUserOfflineReason message);

    /**
     * 用户视频推流状态变化
     *
     * @param user           用户 ID
     * @param hasVideo       有无 video track
     */
    void onUserVideoAvailable(int user, boolean hasVideo);

    /**
     * 用户辅流推流状态变化
     *
     * @param user           用户 ID
     * @param hasSubStream   有无 辅流 track
     */
    void onUserSubStreamAvailable(int user, boolean hasSubStream);

    /**
     * 用户音频推流状态变化
     *
     * @param user          用户 ID
     * @param hasAudio      有无 audio track
     */
    void onUserAudioAvailable(int user, boolean hasAudio);

    /**
     * 返回用户的说话音量以及总音量
     *
     * @param volumeInfos 每个说话用户的音量数组
     * @param totalVolume 总音量
     */
    void onUserVoiceVolume(ArrayList<BRTCVolumeInfo> volumeInfos, int totalVolume);

    /**
     * 视频渲染回调
     * 该方法用于首帧视频画面显示
     *
     * @param user           用户 ID
     * @param elapsedTimes   耗时
     */
    void onFirstVideoFrameRendered(int user, int elapsedTimes, int i);

    /**
     * 收到第一帧远端视频解码成功
     *
     * @param user         用户id
     * @param width          首帧画面的宽度
     * @param height         首帧画面的高度
     */
    void firstRemoteVideoFrameDecoded(int user, int width, int height);

    /**
     * 首帧音频帧发送回调
     *
     * @param elapsedTimes 耗时
     */
    void onSendFirstLocalAudioFrame(int elapsedTimes);

    /**
     * 首帧视频帧发送回调
     *
     * @param elapsedTimes 耗时
     */
    void onSendFirstLocalVideoFrame(int elapsedTimes);

    /**
     * 首帧音频帧接收回调
     *
     * @param elapsedTimes 耗时
     */
    void onFirstRemoteAudioFrame(int elapsedTimes);

    /**
     * 收到第一帧音频解码成功
     *
     * @param user 用户id
     */
    void firstRemoteAudioFrameDecoded(int user);

    /**
     * 统计数据回调
     *
     * @param stats SDK 统计数据
     */
    void onStatistics(BRTCStatistics stats);


    /**
     * 屏幕分享开始
     */
    void onScreenCaptureStarted();

    /**
     * 屏幕分享暂停
     */
    void onScreenCapturePaused();

    /**
     * 屏幕分享恢复
     */
    void onScreenCaptureResumed();

    /**
     * 屏幕分享停止
     *
     * @param reason 停止原因
     */
    void onScreenCaptureStopped(int reason);
}

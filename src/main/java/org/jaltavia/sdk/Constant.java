package org.jaltavia.sdk;

/**
 * Holds the SDK's option enums and parameter holders. Most enums carry an integer id that getValue
 * returns; in each of them the id equals the constant's declaration position.
 * BRTCUserOfflineReason has no id, so only its name and ordinal identify a value.
 */
public class Constant {
    public static class BRTCConnectionStateType {

    }

    /**
     * Enabled maps to 0 and Disabled to 1. BRTCCanvas starts with Disabled.
     */
    public enum BRTCVideoMirrorMode {
        /**
         * 镜像
         */
        BRTCVideoMirrorModeEnabled(0),
        /**
         * 非镜像
         */
        BRTCVideoMirrorModeDisabled(1);

        /**
         * Fixed per constant by its constructor argument, and the only state each constant holds.
         */
        private final int id;

        BRTCVideoMirrorMode(int value) {
            this.id = value;
        }

        public int getValue() {
            return this.id;
        }
    }

    /**
     * Fit is 0 and is the BRTCCanvas default; Fill is 1.
     */
    public enum BRTCVideoRenderMode {
        /**
         * 视频图像适应显示区域
         */
        BRTCVideoRenderModeFit(0),
        /**
         * 视频图像填充显示区域
         */
        BRTCVideoRenderModeFill(1);

        private final int id;

        BRTCVideoRenderMode(int value) {
            this.id = value;
        }

        public int getValue() {
            return this.id;
        }
    }

    /**
     * A plain mutable holder with public fields. Unless a caller assigns them, videoQosPreference
     * stays null and timeout stays 0.
     */
    public static class BRTCNetworkQosParam {
        public enum BRTCVideoQosPreference {
            /**
             * 流畅优先
             */
            BRTCVideoQosPreferenceSmooth(0),
            /**
             * 清晰优先
             */
            BRTCVideoQosPreferenceClear(1);

            /**
             * Smooth is 0 and Clear is 1, as returned by getValue.
             */
            private final int id;

            BRTCVideoQosPreference(int value) {
                this.id = value;
            }

            public int getValue() {
                return this.id;
            }
        }
        /**
         * 视频画质偏好
         */
        public BRTCVideoQosPreference videoQosPreference;

        /**
         * 网络连接超时
         */
        public int timeout;
    }


    /**
     * Big is 0 and Sub is 1. BRTCBoomStream starts every stream as Big.
     */
    public enum BRTCVideoStreamType {
        /**
         * 大画面
         */
        BRTCVideoStreamTypeBig(0),
        /**
         * 小画面
         */
        BRTCVideoStreamTypeSub(1);

        private final int id;

        BRTCVideoStreamType(int value) {
            this.id = value;
        }

        public int getValue() {
            return this.id;
        }
    }

    public static class ErrorCode {
    }

    /**
     * 用户退房原因
     */
    public enum BRTCUserOfflineReason {
        /**
         * 用户主动退出房间
         */
        BRtcUserOfflineReasonQuit,
        /**
         * 用户掉线
         */
        BRtcUserOfflineReasonDropped,
        /**
         * 用户被踢出房间
         */
        BRtcUserOfflineReasonEvicted,
        /**
         * 用户重新加入
         */
        BRtcUserOfflineReasonRejoined,
        /**
         * 令牌过期
         */
        BRtcUserOfflineReasonTokenExpire,
        /**
         * 房间关闭
         */
        BRtcUserOfflineReasonRoomClose
    }

    /**
     * Ids rise with the threshold, so a larger value outputs fewer levels. For example, Warn (3)
     * outputs only WARNING, ERROR and FATAL, and None (6) outputs nothing.
     */
    public enum BRTCLogLevel {
        /**
         * 输出所有级别的 log
         */
        BRTCLogLevelVerbose(0),
        /**
         * 输出 DEBUG，INFO，WARNING，ERROR 和 FATAL 级别的log
         */
        BRTCLogLevelDebug(1),
        /**
         * 输出 INFO，WARNING，ERROR 和 FATAL 级别的 log
         */
        BRTCLogLevelInfo(2),
        /**
         * 只输出 WARNING，ERROR 和 FATAL 级别的 log
         */
        BRTCLogLevelWarn(3),
        /**
         * 只输出 ERROR 和 FATAL 级别的 log
         */
        BRTCLogLevelError(4),
        /**
         * 只输出 FATAL 级别的 log
         */
        BRTCLogLevelFatal(5),
        /**
         * 不输出任何sdk log
         */
        BRTCLogLevelNone(6);

        private final int id;

        BRTCLogLevel(int value) {
            this.id = value;
        }

        /**
         * 获得枚举id
         */
        public int getValue() {
            return this.id;
        }
    }

    /**
     * 系统音量类型
     */
    public enum BRTCSystemVolumeType {
        /**
         * 自动选择
         */
        BRTCSystemVolumeTypeAuto(0),
        /**
         * 语音通话音量
         */
        BRTCSystemVolumeTypeVOIP(1),
        /**
         * 媒体音量
         */
        BRTCSystemVolumeTypeMedia(2);

        /**
         * Auto is 0, VOIP is 1 and Media is 2.
         */
        private final int id;

        BRTCSystemVolumeType(int value) {
            this.id = value;
        }

        /**
         * 获得枚举id
         */
        public int getValue() {
            return this.id;
        }
    }

    /**
     * 音频路由
     */
    public enum BRTCAudioRouteMode {
        /**
         * 扬声器
         */
        BRTCAudioModeSpeakerphone(0),
        /**
         * 听筒
         */
        BRTCAudioModeEarpiece(1);

        /**
         * Speakerphone is 0 and Earpiece is 1.
         */
        private final int id;

        BRTCAudioRouteMode(int value) {
            this.id = value;
        }

        /**
         * 获得枚举id
         */
        public int getValue() {
            return this.id;
        }
    }
}

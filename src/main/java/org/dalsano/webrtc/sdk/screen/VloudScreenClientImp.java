/*
 * Declares the JNI entry points a native layer implements for one client: joining a channel with a
 * stream config and a role, leaving, closing, disconnecting, registering an observer, and
 * attaching or removing video sinks by long handle. The Java side adds no logic of its own.
 */
package org.dalsano.webrtc.sdk.screen;

import org.dalsano.webrtc.CalledByNative;
import org.dalsano.webrtc.VideoSink;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;

public class VloudScreenClientImp extends VloudScreenClient {

    private native void nativeDisconnect();
    private native void nativeRegisterObserver(VloudScreenClientObserver peerConnectionObserver);
    private native void nativeAddSink(long sink);
    private native void nativeRemoveSink(long sink);

    private native void nativeLeaveRoom();

    /**
     * Turns a Java VideoSink into the long handle form that nativeAddSink and nativeRemoveSink
     * take.
     */
    private static native long nativeWrapSink(VideoSink sink);

    private static native void nativeFreeSink(long sink);

    private native void nativeJoinChannel(String appid, String channelId, String token,
                                          VloudStreamConfig mConfig, int role);

    private native void nativeCloseScreen();


    /**
     * Native code sends ordinals, so the constants must stay in this order: 0 is Inited and 5 is
     * Closed.
     */
    public enum IceConnectionState {
        Inited,
        Connecting,
        Failed,
        Disconnected,
        Connected,
        Closed;

        @CalledByNative
        static IceConnectionState fromNativeIndex(int nativeIndex) {
            return values()[nativeIndex];
        }
    }

    public interface ScreenVideoTrackObserver{

    }


}

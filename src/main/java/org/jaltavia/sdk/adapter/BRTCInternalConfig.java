package org.jaltavia.sdk.adapter;

import android.content.Context;

import org.jaltavia.sdk.model.input.BRTCConfig;

/**
 * Everything BoomRTC needs to create a client and join a room. serverAddress, serverPort and appId
 * name the signalling server.
 */
public class BRTCInternalConfig extends BRTCConfig {
    public static class User {
        private final int userId;

        public User(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    public Context context;
    public User user;
    public String userName;
    public String roomId;
    public String token;
    public String appId;
    public String serverAddress;
    public int serverPort;
    public String extraInfo;
}

/*
 * Holds the join parameters a client sends. It can only be filled in through the nested Builder,
 * since the constructor is private. The builder owns one JoinConfig from the start, and each
 * setter writes straight into it and returns the builder, so calls chain and the last value set
 * for a field wins.
 */
package org.dalsano.webrtc.sdk.bean;

/**
 * What a client sends when it joins a room.
 */
public class JoinConfig {
  private String roomId;
  private String userId;
  private String platform;
  private String version;
  private String deviceInfo;
  private String userName;
  private String appId;
  private String serverAddress;
  private int serverPort;
  private String extraInfo;

  private JoinConfig() {
  }

  public String getRoomId() {
    return roomId;
  }

  public String getUserId() {
    return userId;
  }

  public String getAppId() {
    return appId;
  }

  public String getServerAddress() {
    return serverAddress;
  }

  /**
   * Returns 0 when setServerPort was never called.
   */
  public int getServerPort() {
    return serverPort;
  }

  public static class Builder {
    /**
     * Created once per builder, and build hands out this same object on every call. Setters called
     * after build therefore change a config that was already handed out, and two builds share one
     * instance.
     */
    private final JoinConfig config = new JoinConfig();

    public Builder setRoomId(String roomId) {
      config.roomId = roomId;
      return this;
    }

    public Builder setUserId(String userId) {
      config.userId = userId;
      return this;
    }

    public Builder setPlatform(String platform) {
      config.platform = platform;
      return this;
    }

    public Builder setVersion(String version) {
      config.version = version;
      return this;
    }

    public Builder setDeviceInfo(String deviceInfo) {
      config.deviceInfo = deviceInfo;
      return this;
    }

    public Builder setUserName(String userName) {
      config.userName = userName;
      return this;
    }

    public Builder setAppId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder setServerAddress(String serverAddress) {
      config.serverAddress = serverAddress;
      return this;
    }

    public Builder setServerPort(int serverPort) {
      config.serverPort = serverPort;
      return this;
    }

    public Builder setExtraInfo(String extraInfo) {
      config.extraInfo = extraInfo;
      return this;
    }

    public JoinConfig build() {
      return config;
    }
  }
}

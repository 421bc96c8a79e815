/*
 * Keeps the two tourist settings as ints and also returns each as a decimal string for request
 * parameters.
 */
package com.garrora.user.fusion.config;

/**
 * 游客配置，随 init 接口上报（tourist_type、tourist_auto）
 * touristAuto：0 手动，1 自动（参考 TalAccCode.TOURIST_AUTO）
 * touristType：0 设备游客，1 账号游客，不能重复游客登录（参考 TalAccCode.TOURIST_TYPE）
 */
public class TalAccTouristConfig {
    private int touristType;
    private int touristAuto;

    /**
     * With this constructor both fields start at 0.
     */
    public TalAccTouristConfig() {
    }

    public TalAccTouristConfig(int touristType, int touristAuto) {
        this.touristType = touristType;
        this.touristAuto = touristAuto;
    }

    /**
     * 默认：设备游客，手动登录（不自动登录游客）
     */
    public static TalAccTouristConfig getDefault() {
        return new TalAccTouristConfig(TalAccCode.TOURIST_TYPE.DEVICE, TalAccCode.TOURIST_AUTO.MANUAL);
    }

    public int getTouristType() {
        return touristType;
    }

    public void setTouristType(int touristType) {
        this.touristType = touristType;
    }

    public int getTouristAuto() {
        return touristAuto;
    }

    public void setTouristAuto(int touristAuto) {
        this.touristAuto = touristAuto;
    }

    /**
     * e.g. touristType 1 gives "1".
     */
    public String getTouristTypeString() {
        return String.valueOf(touristType);
    }

    public String getTouristAutoString() {
        return String.valueOf(touristAuto);
    }
}

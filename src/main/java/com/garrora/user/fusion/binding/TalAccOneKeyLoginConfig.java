/*
 * Carries the data for a one-key phone login screen: display texts (subtitle, tip, protocol name
 * and link), colors and a radius for the view, the phone number and the carrier token. It is a
 * plain mutable holder whose fields are read and written only through the getters and setters,
 * with no checks on any value.
 */
package com.garrora.user.fusion.binding;

import android.graphics.Color;

public class TalAccOneKeyLoginConfig {

    private String subTitle;   //副标题
    /**
     * Stored exactly as given, with no format check and no spacing, so any formatting is up to
     * whoever sets it.
     */
    private String phoneNumber;//电话号码
    private String tip;//说明
    private String protocolName;//协议名
    private String protocolUrl;//协议url
    /**
     * Parsed once for each instance as the object is built; the other int fields stay 0 until set,
     * but this one starts with a non-zero color.
     */
    private int protocolColor = Color.parseColor("#303133"); //协议文案颜色
    private int finishButtonColor; //完成按钮文本颜色
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int finishButtonRadius; //完成按钮预留字段
    private String access_token; //运营商token

    public String getAccess_token() {
        return access_token;
    }

    public int getFinishButtonColor() {
        return finishButtonColor;
    }

    public int getFinishButtonRadius() {
        return finishButtonRadius;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTip() {
        return tip;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setFinishButtonColor(int finishButtonColor) {
        this.finishButtonColor = finishButtonColor;
    }

    public void setFinishButtonRadius(int finishButtonRadius) {
        this.finishButtonRadius = finishButtonRadius;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProtocolColor(int protocolColor) {
        this.protocolColor = protocolColor;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        // Prints every field in plain text, the phone number and access_token included.
        return "TalAccOneKeyLoginConfig{" +
                "subTitle='" + subTitle + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", tip='" + tip + '\'' +
                ", protocolName='" + protocolName + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", protocolColor=" + protocolColor +
                ", finishButtonColor=" + finishButtonColor +
                ", finishButtonRadius=" + finishButtonRadius +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}

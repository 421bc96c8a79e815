/*
 * Plain holder for the scene, use, phone code and phone sent when fetching a native captcha image;
 * the dialog fills it from the config, and the native view passes the same object to the model on
 * every refresh.
 */
package com.garrora.user.fusion.security;

public class TalAccGraphicsRequest {

    private String scene;
    private String use;
    private String phoneCode;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getScene() {
        return scene;
    }

    public String getUse() {
        return use;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUse(String use) {
        this.use = use;
    }

    /**
     * Lists all four fields and is written to the log before each captcha fetch.
     */
    @Override
    public String toString() {
        return "TalAccGraphicsRequest{" +
                "scene='" + scene + '\'' +
                ", use='" + use + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}

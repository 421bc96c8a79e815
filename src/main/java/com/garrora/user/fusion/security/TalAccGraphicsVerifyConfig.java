/*
 * Holds the look, language and phone-lookup settings for the captcha dialog, with a getter and a
 * setter for each field and every field in toString. The H5 view serializes the whole object with
 * fastjson into the configCaptchaView call, so its getters define what the page receives. The
 * native view reads only the confirm color and the two corner radii. When the dialog switches to
 * native, it copies scene, use, phone and phone_code into a TalAccGraphicsRequest.
 */
package com.garrora.user.fusion.security;

public class TalAccGraphicsVerifyConfig {

    /** 普通背景颜色 */
    private String normalBackgroundColorValue;
    /** 普通背景圆角 */
    private int normalCornerRadius;
    /** 刷新背景颜色 */
    private String refreshBackgroundColorValue;
    /** 刷新方块圆角 */
    private int refreshCornerRadius;
    /** 语言 */
    private String language;
    /** 系统类型 */
    private String systemType;
    /** 确定背景颜色 */
    private String confirmBackgroundColorValue;
    /** 确定圆角 */
    private int confirmCornerRadius;
    /** 输入框背景圆角 */
    private int editorCornerRadius;

    /** 场景码 */
    private String scene;
    /**
     * Copied into the native request's use field, alongside scene.
     */
    private String use;

    /** 国家代码号 */
    private String phone_code;
    /** 手机号 */
    private String phone;

    /**
     * Read by the native view when the input reaches four characters; a non-empty value must parse
     * with Color.parseColor, for example "#RRGGBB", or that step throws.
     */
    public String getConfirmBackgroundColorValue() {
        return confirmBackgroundColorValue;
    }

    /**
     * Zero, the int default, means unset, and the native view then uses a radius of 24 for the
     * confirm button.
     */
    public int getConfirmCornerRadius() {
        return confirmCornerRadius;
    }

    /**
     * Zero likewise falls back to 24 for the input box background in the native view.
     */
    public int getEditorCornerRadius() {
        return editorCornerRadius;
    }

    public String getLanguage() {
        return language;
    }

    public String getNormalBackgroundColorValue() {
        return normalBackgroundColorValue;
    }

    public int getNormalCornerRadius() {
        return normalCornerRadius;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Copied into the native request's phoneCode field by the dialog.
     */
    public String getPhone_code() {
        return phone_code;
    }

    public String getRefreshBackgroundColorValue() {
        return refreshBackgroundColorValue;
    }

    public int getRefreshCornerRadius() {
        return refreshCornerRadius;
    }

    /**
     * Copied into the native request and, through the JSON, also sent to the page.
     */
    public String getScene() {
        return scene;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getUse() {
        return use;
    }

    public void setConfirmBackgroundColorValue(String confirmBackgroundColorValue) {
        this.confirmBackgroundColorValue = confirmBackgroundColorValue;
    }

    public void setConfirmCornerRadius(int confirmCornerRadius) {
        this.confirmCornerRadius = confirmCornerRadius;
    }

    public void setEditorCornerRadius(int editorCornerRadius) {
        this.editorCornerRadius = editorCornerRadius;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNormalBackgroundColorValue(String normalBackgroundColorValue) {
        this.normalBackgroundColorValue = normalBackgroundColorValue;
    }

    public void setNormalCornerRadius(int normalCornerRadius) {
        this.normalCornerRadius = normalCornerRadius;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setRefreshBackgroundColorValue(String refreshBackgroundColorValue) {
        this.refreshBackgroundColorValue = refreshBackgroundColorValue;
    }

    public void setRefreshCornerRadius(int refreshCornerRadius) {
        this.refreshCornerRadius = refreshCornerRadius;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setUse(String use) {
        this.use = use;
    }

    /**
     * Includes the phone and phone_code values and is logged when the dialog is built.
     */
    @Override
    public String toString() {
        return "TalAccGraphicsVerifyConfig{" +
                "normalBackgroundColorValue='" + normalBackgroundColorValue + '\'' +
                ", normalCornerRadius=" + normalCornerRadius +
                ", refreshBackgroundColorValue='" + refreshBackgroundColorValue + '\'' +
                ", refreshCornerRadius=" + refreshCornerRadius +
                ", language='" + language + '\'' +
                ", systemType='" + systemType + '\'' +
                ", confirmBackgroundColorValue='" + confirmBackgroundColorValue + '\'' +
                ", confirmCornerRadius=" + confirmCornerRadius +
                ", editorCornerRadius=" + editorCornerRadius +
                ", scene='" + scene + '\'' +
                ", use='" + use + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}

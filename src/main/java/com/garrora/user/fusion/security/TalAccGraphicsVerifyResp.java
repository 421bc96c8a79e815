/*
 * Holds one verification response as six independent string fields, a captcha value and five
 * slide_ values, each read and written through a plain getter and setter with no validation, so
 * any field may be null until set; toString prints all six in declaration order.
 */
package com.garrora.user.fusion.security;

public class TalAccGraphicsVerifyResp {

    /**
     * Captcha answer, independent of the slide group, so a response may carry either kind of
     * check.
     */
    private String captcha;

    /**
     * Values of the slide check; the setters never check them against each other.
     */
    private String slide_sig;
    private String slide_sess_id;
    private String slide_token;
    private String slide_scene;
    private String slide_appKey;

    public String getCaptcha() {
        return captcha;
    }

    public String getSlide_appKey() {
        return slide_appKey;
    }

    public String getSlide_scene() {
        return slide_scene;
    }

    public String getSlide_sess_id() {
        return slide_sess_id;
    }

    public String getSlide_sig() {
        return slide_sig;
    }

    public String getSlide_token() {
        return slide_token;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setSlide_appKey(String slide_appKey) {
        this.slide_appKey = slide_appKey;
    }

    public void setSlide_scene(String slide_scene) {
        this.slide_scene = slide_scene;
    }

    public void setSlide_sess_id(String slide_sess_id) {
        this.slide_sess_id = slide_sess_id;
    }

    public void setSlide_sig(String slide_sig) {
        this.slide_sig = slide_sig;
    }

    public void setSlide_token(String slide_token) {
        this.slide_token = slide_token;
    }

    @Override
    public String toString() {
        // Unset fields appear as the text null inside the quotes, for example captcha='null'.
        return "TalAccGraphicsVerifyResp{" +
                "captcha='" + captcha + '\'' +
                ", slide_sig='" + slide_sig + '\'' +
                ", slide_sess_id='" + slide_sess_id + '\'' +
                ", slide_token='" + slide_token + '\'' +
                ", slide_scene='" + slide_scene + '\'' +
                ", slide_appKey='" + slide_appKey + '\'' +
                '}';
    }
}

/*
 * Holds the binding page settings, read through getters. Titles stay null until set, and the area
 * code list starts empty rather than null, so callers can loop over it without a null check.
 */
package com.garrora.user.fusion.config;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录后绑定手机号页面的样式和可选区号
 */
public class TalAccWechatLoginConfig {
    private boolean fullScreen;
    private String quickTitle; //一键绑定页标题
    private String title; //短信绑定页标题
    private String subTitle; //副标题
    private int finishButtonColor = Color.parseColor("#3370FF"); //完成按钮颜色
    private int finishButtonRadius = 24; //完成按钮圆角，单位dp
    private int protocolColor = Color.parseColor("#303133"); //协议文案颜色
    private int inputBoxRadius = 8; //输入框圆角，单位dp
    /**
     * getPhoneAreaCode returns this same list, so adding entries to what it returns changes the
     * config.
     */
    private List<PhoneArea> phoneAreaCode = new ArrayList<>(); //可选区号

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getQuickTitle() {
        return quickTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getFinishButtonColor() {
        return finishButtonColor;
    }

    public int getFinishButtonRadius() {
        return finishButtonRadius;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    public int getInputBoxRadius() {
        return inputBoxRadius;
    }

    public List<PhoneArea> getPhoneAreaCode() {
        return phoneAreaCode;
    }

    /**
     * 区号：code 如 86，name 如 中国大陆，choose 为当前选中
     */
    public static class PhoneArea {
        /**
         * A number without a plus sign, e.g. 86 rather than +86.
         */
        private int code;
        private String name;
        /**
         * Nothing in this class limits choose to one entry, so code that marks one must clear the
         * rest.
         */
        private boolean choose;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}

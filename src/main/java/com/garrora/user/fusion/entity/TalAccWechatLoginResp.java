/*
 * Public-field holder for the WeChat login response; action decides which of login_info,
 * recommend_info or bind_info is the relevant one.
 */
package com.garrora.user.fusion.entity;

/**
 * /v1/app/wx/login 的返回。action：1 直接登录，2 推荐账号，3 绑定手机号
 */
public class TalAccWechatLoginResp {
    public int action;
    public TalAccResp.TokenResp login_info;
    public RecommendInfo recommend_info;
    public BindInfo bind_info;

    public static class RecommendInfo {
        public String ctx;
        public String tal_id;
        public String phone;
        public String tip;
        /**
         * can_skip is an int flag stored as received; this class does not interpret it.
         */
        public int can_skip;
    }

    public static class BindInfo {
        public String ctx;
        public int can_skip;
    }
}

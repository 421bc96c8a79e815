/*
 * Public-field data holder for account-merge info: a manual code and type, the platform's phone
 * and email, and lists of highlighted and fixed texts.
 */
package com.garrora.user.fusion.entity;

import java.util.List;

/**
 * 登录返回中的账号合并信息
 */
public class TalAccMergeInfo {
    public String manual_code;
    public int manual_type;
    public PlatInfo plat_info;
    public Texts texts;

    public static class PlatInfo {
        public String phone;
        public String email;
    }

    public static class Texts {
        public List<String> highlight;
        public List<String> fixed;
    }
}

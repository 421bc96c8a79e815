/*
 * Holds a merge status and a code; status can be set but has no getter, so only code can be read
 * back.
 */
package com.garrora.user.fusion.entity;

/**
 * 账号合并结果
 */
public class TalAccMergeResult {
    private int status;
    private String code;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Data holder for one dialing code entry: a display name and the code.
 */
package com.garrora.user.fusion.entity;

/**
 * 手机号区号
 */
public class TalAccPhoneCodeEntity {
    public String name;
    public String code;
}

/*
 * Data holder for one overseas dialing code entry: two name fields and the code.
 */
package com.garrora.user.fusion.entity;

/**
 * 海外手机号区号
 */
public class TalAccForeignPhoneCodeEntity {
    public String name;
    public String en_name;
    public String code;
}

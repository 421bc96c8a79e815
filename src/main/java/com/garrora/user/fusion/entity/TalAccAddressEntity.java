/*
 * Plain data holder for one delivery address, filled through public fields and with no behaviour
 * of its own.
 */
package com.garrora.user.fusion.entity;

/**
 * 收货地址
 */
public class TalAccAddressEntity {
    public String addr_id;
    public String name;
    public String phone;
    public String phone_code;
    public String zipcode;
    public String province;
    public String city;
    public String county;
    public String detail;
    public int is_default;
}

// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): masked phone number and the carrier's protocol.
package com.mobile.auth.gatewayauth.model;

public class LoginPhoneInfo {
    private String phoneNumber;
    private String protocolName;
    private String protocolUrl;
    private String vendor;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getVendor() {
        return vendor;
    }
}

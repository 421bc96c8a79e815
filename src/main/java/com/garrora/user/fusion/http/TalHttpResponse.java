/*
 * Immutable pair of HTTP status code and body string; both fields are final and set only in the
 * constructor.
 */
package com.garrora.user.fusion.http;

/**
 * HTTP 状态码和返回内容（非200时为错误文案）
 */
public class TalHttpResponse {
    private final int code;
    private final String body;

    public TalHttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}

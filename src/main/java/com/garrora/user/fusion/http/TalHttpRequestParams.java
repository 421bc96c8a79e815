/*
 * Mutable bag of form fields, file paths and headers, plus connect and read timeouts, which the
 * HTTP layer reads when it sends a request.
 */
package com.garrora.user.fusion.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：表单参数、上传文件（key -> 文件路径）、请求头和超时（0 表示使用默认值）
 */
public class TalHttpRequestParams {
    /**
     * The maps are final, but the getters return them live, so callers such as the request manager
     * can inspect and change them in place.
     */
    private final Map<String, String> bodyParam = new HashMap<>();
    private final Map<String, String> fileParam = new HashMap<>();
    private final Map<String, String> headerParam = new HashMap<>();
    private int CONNECT_TIME;
    private int READ_TIME;

    public void addBodyParam(String key, String value) {
        // put replaces an existing value, so adding the same key twice keeps the last value.
        bodyParam.put(key, value);
    }

    public void addFileParam(String key, String filePath) {
        // Stores the path string only; no file check happens here.
        fileParam.put(key, filePath);
    }

    public void addHeaderParam(String key, String value) {
        headerParam.put(key, value);
    }

    public Map<String, String> getBodyParam() {
        return bodyParam;
    }

    public Map<String, String> getFileParam() {
        return fileParam;
    }

    public Map<String, String> getHeaderParam() {
        return headerParam;
    }

    public int getCONNECT_TIME() {
        return CONNECT_TIME;
    }

    public void setCONNECT_TIME(int CONNECT_TIME) {
        this.CONNECT_TIME = CONNECT_TIME;
    }

    public int getREAD_TIME() {
        return READ_TIME;
    }

    public void setREAD_TIME(int READ_TIME) {
        this.READ_TIME = READ_TIME;
    }
}

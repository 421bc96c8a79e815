package com.elbevio.teacher.live.common.bean;

import com.elbevio.teacher.live.base.http.response.BaseResponse;

/**
 * An envelope without data, read where the expected type is BaseResponse<Void>.
 */
public class SimpleResponse {

    private int code;
    private String msg;

    public BaseResponse<Void> toResponse() {
        BaseResponse<Void> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }
}

package com.elbevio.teacher.live.base.http.exception;

/**
 * The Rx chain's name for the same failure as the OkGo converter's ServerException.
 */
public class ServerException extends com.elbevio.teacher.live.common.http.exception.ServerException {

    public ServerException(String msg, int code) {
        super(msg, code);
    }
}

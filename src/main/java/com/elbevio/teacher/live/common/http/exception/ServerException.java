package com.elbevio.teacher.live.common.http.exception;

/**
 * A reply whose envelope code is not 0: the server's message and code.
 */
public class ServerException extends RuntimeException {

    public final int code;

    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }
}

package com.elbevio.teacher.live.common.http.exception;

public class ExceptionHandle {
    /**
     * ERROR is an inner, non-static class, so any instance needs an enclosing ExceptionHandle.
     */
    class ERROR {
    }

}

/*
 * Unchecked base for business exceptions, so callers need not declare them; each constructor
 * passes its arguments straight to RuntimeException.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * 业务异常基类
 *
 */
public class BaseException extends RuntimeException {

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Business exception for an error code; it adds nothing to BaseException, so a catch of
 * BaseException also catches it.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * 错误码异常
 *
 */
public class ErrorCodeException extends BaseException {

    public ErrorCodeException() {
    }

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(Throwable cause) {
        super(cause);
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Handshake failure exception whose constructors only forward message and cause to BaseException,
 * adding no state or behavior.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * 握手异常
 *
 */
public class ShakeHandException extends BaseException {
    public ShakeHandException() {
    }

    public ShakeHandException(String message) {
        super(message);
    }

    public ShakeHandException(Throwable cause) {
        super(cause);
    }

    public ShakeHandException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Exception raised around message sending; its four constructors pass message and cause straight
 * to BaseException's matching constructors.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * 发送Message异常
 *
 */
public class SendMsgException extends BaseException {
    public SendMsgException() {
    }

    public SendMsgException(String message) {
        super(message);
    }

    public SendMsgException(Throwable cause) {
        super(cause);
    }

    public SendMsgException(String message, Throwable cause) {
        super(message, cause);
    }
}

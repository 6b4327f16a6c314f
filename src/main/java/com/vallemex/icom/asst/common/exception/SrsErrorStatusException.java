/*
 * Exception signalling an error status from SRS; like its sibling exceptions it keeps no fields
 * and hands message and cause directly to BaseException.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * srs状态异常
 *
 */
public class SrsErrorStatusException extends BaseException {

    public SrsErrorStatusException() {
    }

    public SrsErrorStatusException(String message) {
        super(message);
    }

    public SrsErrorStatusException(Throwable cause) {
        super(cause);
    }

    public SrsErrorStatusException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Exception for a wrong command category; every constructor forwards its message, cause or both to
 * BaseException unchanged.
 */
package com.vallemex.icom.asst.common.exception;

/**
 * 指令错误类型异常
 *
 */
public class CmdCategoryException extends BaseException {

    public CmdCategoryException() {
    }

    public CmdCategoryException(String message) {
        super(message);
    }

    public CmdCategoryException(Throwable cause) {
        super(cause);
    }

    public CmdCategoryException(String message, Throwable cause) {
        super(message, cause);
    }
}

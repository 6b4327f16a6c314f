/*
 * Error codes paired with their messages, split into business errors (10xxx) and exchange or
 * network errors (20xxx). Lookup by code goes through of().
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.ErrorCodeException;

import lombok.Getter;

@Getter
public enum ErrorCodeEnum {

    // 业务异常
    REQ_PARAM_ERROR("10001", "参数格式错误"),
    REQ_BUSY_ERROR("10002", "对方正在通话中"),

    UNKNOWN_SDP_ERROR("20000", "sdp交换失败"),
    UNKNOWN_ERROR("20001", "网络异常");
    
    private final String code;
    private final String value;

    /**
     * Linear scan with a null-safe comparison. For example, of("10002") returns REQ_BUSY_ERROR,
     * while null or an unlisted code matches nothing and ends in ErrorCodeException.
     */
    public static ErrorCodeEnum of(String code) {
        for (ErrorCodeEnum value : ErrorCodeEnum.values()) {
            if (ObjectUtil.equals(code, value.code)) {
                return value;
            }
        }
        throw new ErrorCodeException("错误码异常");
    }

    ErrorCodeEnum(final String code, final String value) {
        this.code = code;
        this.value = value;
    }
}

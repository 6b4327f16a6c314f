/*
 * Error codes paired with Chinese messages: the 100xx codes are for the app, the 200xx codes for
 * internal failures. of looks up a constant by its code string.
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.ErrorCodeException;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @Description: 错误枚举
 *
 */
@Getter
@AllArgsConstructor
public enum ErrorEnum {
    /**
     * APP错误码
     */
    REQ_PARAM_ERROR("10001","参数格式错误"),
    REQ_BUSY_ERROR("10002","对方正在通话中"),
    REQ_PUBLISH_FAIL_ERROR("10003","推流失败"),
    REQ_PULL_FAIL_ERROR("10004","拉流失败"),
    REQ_OFF_ONLINE_ERROR("10005","对方不在线"),
    REQ_MANY_PUBLISH_ERROR("10006","不能多次发起推流申请，请等待对方回复"),
    REQ_CANCEL_ERROR("10007","对方取消了此次通话"),
    REQ_REFUSE_ERROR("10008","对方拒绝了你的通话"),
    REQ_HANG_UP_ERROR("10009","对方挂断了你的通话"),
    REQ_TIME_OUT_ERROR("10010","对方无应答"),
    LOG_REPORT_ERROR("10011","日志上报失败"),
    /**
     * 内部错误码
     */
    UNKNOWN_SDP_ERROR("20000","sdp交换信息失败"),
    UNKNOWN_ERROR("20001","网络异常"),
    ;
    /**
     * Scans values() in declaration order with null-safe ObjectUtil.equals; "10005" returns
     * REQ_OFF_ONLINE_ERROR, while null or an unlisted code throws ErrorCodeException instead of
     * returning null.
     */
    public static ErrorEnum of(String code){
        ErrorEnum[] values = values();
        for (ErrorEnum value : values) {
            if (ObjectUtil.equals(code, value.CODE)) {
                return value;
            }
        }
        throw new ErrorCodeException("错误码异常");
    }

    /**
     * CODE and VALUE are set by the Lombok all-args constructor in field order, code first, then
     * message.
     */
    public final String CODE;
    public final String VALUE;
}

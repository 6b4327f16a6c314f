/*
 * SRS server callback kinds, each an int code from 1 to 9 paired with its callback action name.
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.CmdCategoryException;

import lombok.AllArgsConstructor;

/**
 * @Description: 服务端回调
 *
 */
@AllArgsConstructor
public enum SrsCallBackEnum {
    CONNECT(1, "on_connect"),
    CLOSE(2, "on_close"),
    PUBLISH(3, "on_publish"),
    UN_PUBLISH(4, "on_unpblish"),
    PLAY(5, "on_play"),
    STOP(6, "on_stop"),
    DVR(7, "on_dvr"),
    hls(8, "on_hls"),
    HLS_NOTIFY(9, "on_hls_notify");

    public final int code;
    public final String action;

    /**
     * Compares the incoming string to String.valueOf(code), so "3" yields PUBLISH; the lookup is
     * by number, not by an action name such as "on_publish", and any miss throws
     * CmdCategoryException.
     */
    public static SrsCallBackEnum of(String code) {
        SrsCallBackEnum[] values = values();
        for (SrsCallBackEnum value : values) {
            if (ObjectUtil.equals(code, String.valueOf(value.code))) {
                return value;
            }
        }
        throw new CmdCategoryException("callback类型异常");
    }

    public int getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }
}

/*
 * Custom command codes, the strings "15" through "18"; of maps an incoming code string back to its
 * constant.
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.CmdCategoryException;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @Description: 自定义命令枚举
 *
 */
@Getter
@AllArgsConstructor
public enum CmdEnum {
    /**
     * 上传通讯录
     */
    UP_CONTRACT("15"),
    /**
     * 上传日志
     */
    UP_LOG("16"),
    /**
     * 视频
     */
    V("17"),
    /**
     * 音频
     */
    A("18")
    ;

    /**
     * Linear scan over values(); ObjectUtil.equals is null-safe, so a null code matches nothing
     * and, like any unknown code such as "19", ends in CmdCategoryException.
     */
    public static CmdEnum of(String code){
        CmdEnum[] values = values();
        for (CmdEnum value : values) {
            if (ObjectUtil.equals(code, value.CODE)) {
                return value;
            }
        }
        throw new CmdCategoryException("cmd类型异常");
    }
    public final String CODE;
}

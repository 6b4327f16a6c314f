/*
 * Room kinds, one-to-one ("1") and meeting ("2"), with of resolving a code string to its kind.
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.CmdCategoryException;

import lombok.AllArgsConstructor;

/**
 * @Description: 房间枚举
 *
 */
@AllArgsConstructor
public enum RoomEnum {
    ONE2ONE("1"),
    MEET("2");

    /**
     * Any code other than "1" or "2", null included, throws CmdCategoryException.
     */
    public static RoomEnum of(String code){
        RoomEnum[] values = values();
        for (RoomEnum value : values) {
            if (ObjectUtil.equals(code, value.CODE)) {
                return value;
            }
        }
        throw new CmdCategoryException("RoomEnum类型异常");
    }
    public final String CODE;
}

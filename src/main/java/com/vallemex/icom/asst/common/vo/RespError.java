/*
 * Error reply body with a fixed msgType, plus an error code and text copied from an ErrorEnum.
 */
package com.vallemex.icom.asst.common.vo;

import cn.hutool.core.bean.BeanUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.JsonUtils;

import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 错误返回
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class RespError extends AbsResp {

    private final String msgType = MsgTypeEnum.RespError.CODE;

    private String code;

    private String text;

    /**
     * 错误枚举转为消息体
     */
    public static Map<String, Object> getMap(ErrorEnum errorEnum) {
        // The map holds msgType, code and text; msgType always comes from the field initializer,
        // not from the builder.
        return BeanUtil.beanToMap(RespError.builder().code(errorEnum.CODE).text(errorEnum.VALUE).build());
    }

    /**
     * 以错误消息体回复原消息
     */
    public static String getString(ErrorEnum errorEnum, Msg msg) {
        // The caller's Msg is changed in place. Its from, to and cmd stay as received and only the
        // body is replaced, so the reply echoes the original addressing.
        msg.setBody(getMap(errorEnum));
        return JsonUtils.pojoToJson(msg);
    }
}

/*
 * Business-call reply whose msgType is a final, pre-initialized field, so Lombok gives it no
 * setter and the builder leaves it out; only rid varies.
 */
package com.vallemex.icom.asst.common.vo;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 业务接口返回
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class RespApply extends AbsResp {
    private final String msgType = MsgTypeEnum.RespApply.CODE;

    private String rid;

}

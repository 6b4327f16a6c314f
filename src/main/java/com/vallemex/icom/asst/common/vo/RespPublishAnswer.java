/*
 * Reply holding the SDP answer for a publish in a room; the tests expect its fixed msgType to read
 * 3.
 */
package com.vallemex.icom.asst.common.vo;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class RespPublishAnswer extends AbsResp {

    private final String msgType = MsgTypeEnum.RespPublishAnswer.CODE;

    private String rid;

    private String sdp;

}

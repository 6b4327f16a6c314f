/*
 * Timeout message with a message type and rid; equality includes the inherited AbsResp state as
 * well.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class ReqTimeOut extends AbsResp {
    private String msgType;
    private String rid;

}

/*
 * Refusal message holding a message type and rid; equals and hashCode also compare the inherited
 * AbsResp fields.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class ReqRefuse extends AbsResp {
    private String msgType;
    private String rid;

}

/*
 * Hang-up request holding just a message type and rid, built through the Lombok builder.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
public class ReqHangUp extends AbsReq {
    private String msgType;
    private String rid;
}

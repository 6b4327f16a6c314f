/*
 * Publish request carrying SDP text, register type and message type, with no rid, unlike ReqAgree
 * and ReqHangUp.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
public class ReqPublish extends AbsReq {

    private String sdp;
    private String registerType;
    private String msgType;


}

/*
 * Agree request carrying rid, SDP text, register type and message type, made through the builder.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality first calls AbsReq's field-less equals, then compares these four fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
public class ReqAgree extends AbsReq {

    private String rid;
    private String sdp;
    private String registerType;
    private String msgType;

}

/*
 * Builder-made offer record holding SDP text with register type, rid and message type.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class OfferVO {
    private String sdp;
    private String registerType;
    private String rid;
    private String msgType;
}

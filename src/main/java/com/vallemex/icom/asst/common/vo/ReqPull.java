/*
 * Request to pull a stream. Lombok supplies the accessors and a builder, and the builder fills
 * only the four fields declared here, not inherited ones.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 请求拉流的首端请求对象
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class ReqPull extends AbsReq {
    private String sdp;
    private String registerType;
    private String rid;
    private String msgType;

}

/*
 * SDP offer request carrying API address, client IP, SDP, stream URL and unique id; Lombok
 * generates the builder and accessors.
 */
package com.vallemex.icom.asst.common.dto;

import lombok.Builder;
import lombok.Data;

/**
 * @Description: 请求
 *
 */
@Builder
@Data
public class OfferDTO {
    private String api;                 //接口地址
    private String clientip;            //客户端地址
    private String sdp;                 //sdp信息
    private String streamurl;           //流地址
    private String tid;                 //唯一id
}

/*
 * Carries one client's SDP offer into SrsRpcService.sdp. It holds the sdp text, the client's IP,
 * routing fields (from, to, rid, cmd, msgType), the stream url and whether the client pushes or
 * pulls.
 */
package com.vallemex.icom.asst.service.impl;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description: 客户端 offer sdp 数据处理
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class SrsRpcOfferDTO {
    private String sdp;
    /**
     * clientIp is the only field that SrsRpcService allows to be null or blank.
     */
    private String clientIp;
    private String msgType;
    private String from;
    /**
     * true：push ,false：pull
     * */
    private boolean publishOrPull;
    private String cmd;
    private String rid;
    private String to;
    private String url;

    /**
     * The constructor is package-private, so code outside this package creates instances through
     * the generated builder.
     */
    @Builder
    SrsRpcOfferDTO(final String sdp, final String clientIp, final String msgType, final String from, final boolean publishOrPull, final String cmd, final String rid, final String to, final String url) {
        this.sdp = sdp;
        this.clientIp = clientIp;
        this.msgType = msgType;
        this.from = from;
        this.publishOrPull = publishOrPull;
        this.cmd = cmd;
        this.rid = rid;
        this.to = to;
        this.url = url;
    }

}

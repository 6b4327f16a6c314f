/*
 * Lombok data holder for an SDP answer with code, server, session id and publish flag.
 */
package com.vallemex.icom.asst.common.dto;

import lombok.Data;

/**
 * @Description: 回复
 *
 */
@Data
public class AnswerDTO {
    private int code;
    private String sdp;
    private String server;
    private String sessionid;
    private boolean publishOrPull;
}

/*
 * Signalling message sent over the WebSocket, with addressing, command code, timestamp and a
 * free-form body map. Fields marked JsonRequired are checked when JsonUtils parses a Msg.
 */
package com.vallemex.icom.asst.common.pojo.message;

import com.vallemex.icom.asst.common.annotation.JsonRequired;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * websocket 信令消息
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Msg {

    /**
     * 发送方客户端id
     */
    @JsonRequired
    private String from;

    /**
     * 接收方客户端id
     */
    private String to;

    /**
     * 指令码 {@link com.vallemex.icom.asst.common.enums.CmdEnum}
     */
    @JsonRequired
    private String cmd;

    private String timestamp;

    /**
     * 消息体，msgType 区分业务
     */
    private Map<String, Object> body;
}

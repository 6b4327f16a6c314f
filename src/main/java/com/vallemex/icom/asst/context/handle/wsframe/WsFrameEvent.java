/*
 * Carries one received WebSocket frame together with the Netty context of its channel through the
 * frame handler chain; Lombok supplies accessors and a builder.
 */
package com.vallemex.icom.asst.context.handle.wsframe;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import lombok.Builder;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description : WsFrame事件
 */
@Data
public class WsFrameEvent {
    private static final Logger log = LoggerFactory.getLogger(WsFrameEvent.class);
    private ChannelHandlerContext ctx;
    private WebSocketFrame frame;

    /**
     * The constructor is package-private, so code outside this package creates events through the
     * generated builder.
     */
    @Builder
    WsFrameEvent(final ChannelHandlerContext ctx, final WebSocketFrame frame) {
        this.ctx = ctx;
        this.frame = frame;
    }
}

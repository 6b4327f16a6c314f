/*
 * Answers a received pong frame by writing a new pong that carries the same payload, and forwards
 * any other frame to the next handler.
 */
package com.vallemex.icom.asst.context.handle.wsframe;

import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description : pong frame的处理类
 */
@Component
public class PongWsFrameHandle extends WsFrameHandle{
    private static final Logger log = LoggerFactory.getLogger(PongWsFrameHandle.class);

    /**
     * 用于回复pong消息的方法
     */
    @Override
    public void doChain(WsFrameEvent event) {
        var frame = event.getFrame();
        var ctx = event.getCtx();

        if (frame instanceof PongWebSocketFrame) {
            PongWebSocketFrame pongWebSocketFrame = (PongWebSocketFrame) frame;
            log.info("接收心跳检测");
            // The reply reuses the received frame's buffer, so retain() keeps its reference count
            // above the single release that the write performs.
            ctx.channel().writeAndFlush(new PongWebSocketFrame(pongWebSocketFrame.content().retain()));
        } else {
            handle.doChain(event);
        }

    }
}

package com.vallemex.icom.asst.context.handle.wsframe;

import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description : ping frame的处理类
 */
@Component
public class PingWsFrameHandle extends WsFrameHandle {
    private static final Logger log = LoggerFactory.getLogger(PingWsFrameHandle.class);

    /**
     * 用于回复ping消息的方法
     */
    @Override
    public void doChain(WsFrameEvent event) {
        var frame = event.getFrame();
        var ctx = event.getCtx();

        if (frame instanceof PingWebSocketFrame) {
            PingWebSocketFrame pingWebSocketFrame = (PingWebSocketFrame) frame;
            log.info("心跳检测");
            // The pong reply shares the received payload buffer. retain() adds a reference because
            // writing releases the reply frame and, with it, that buffer.
            ctx.channel().writeAndFlush(new PongWebSocketFrame(pingWebSocketFrame.content().retain()));
        } else {
            handle.doChain(event);
        }

    }
}

/*
 * Echoes binary WebSocket frames back to the sender's channel and passes every other frame type to
 * the next handler.
 */
package com.vallemex.icom.asst.context.handle.wsframe;

import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import org.springframework.stereotype.Component;

/**
 * @Description : 二进制frame的处理类
 */
@Component
public class BinaryWsFrameHandle extends WsFrameHandle {
    /**
     * 二进制frame的处理函数，将收到的二进制帧写回通道
     */
    @Override
    public void doChain(WsFrameEvent event) {
        var frame = event.getFrame();
        var ctx = event.getCtx();

        if (frame instanceof BinaryWebSocketFrame) {
            BinaryWebSocketFrame binaryWebSocketFrame = (BinaryWebSocketFrame) frame;
            // retain() adds a reference because the write releases the frame it sends, and here
            // that is the received frame itself.
            ctx.channel().writeAndFlush(binaryWebSocketFrame.retain());
        } else {
            handle.doChain(event);
        }
    }
}

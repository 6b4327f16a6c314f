/*
 * On a close frame, removes the user's channel from ChannelPoolService and then closes the
 * connection; other frames go on to the next handler.
 */
package com.vallemex.icom.asst.context.handle.wsframe;

import com.vallemex.icom.asst.service.impl.ChannelPoolService;

import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * @Description : 关闭frame的处理类
 */
@Component
public class CloseWsFrameHandle extends WsFrameHandle {

    @Resource
    private ChannelPoolService channelPoolService;

    /**
     * 用户关闭的处理函数，主要用于删除用户连接
     */
    @Override
    public void doChain(WsFrameEvent event) {
        var frame = event.getFrame();
        var ctx = event.getCtx();

        if (frame instanceof CloseWebSocketFrame) {
            // The channel is removed from the pool first, so the pool drops it before the
            // connection is shut down.
            channelPoolService.delUserChannel(ctx.channel());
            ctx.close();
        } else {
            handle.doChain(event);
        }

    }
}

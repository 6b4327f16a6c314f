/*
 * Acts as the one Netty inbound handler for all WebSocket connections. It keeps ChannelPoolService
 * in step with connects and disconnects, sends the opening FullHttpRequest through
 * ShakeHandsHandler, and passes each WebSocketFrame to the WsFrameHandleContext chain. Being
 * Sharable, the single Spring instance serves every pipeline, so its fields hold only shared
 * services and no per-connection state.
 */
package com.vallemex.icom.asst.context.handle.netty;

import com.vallemex.icom.asst.context.handle.wsframe.WsFrameEvent;
import com.vallemex.icom.asst.context.handle.wsframe.WsFrameHandleContext;
import com.vallemex.icom.asst.service.impl.ChannelPoolService;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@ChannelHandler.Sharable // 标记Sharable（分享），则ChannelHandler的实例可以被多个ChannelPipeline共享
@Component
public class WebSocketHandler extends SimpleChannelInboundHandler<WebSocketFrame> {

    private static final Logger log = LoggerFactory.getLogger(WebSocketHandler.class);

    @Resource
    private ChannelPoolService channelPoolService;

    @Resource
    private WsFrameHandleContext wsFrameHandleConText;
    @Resource
    private ShakeHandsHandler shakeHandsHandler;


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        log.info("客户端连接：{}",ctx.channel().id());
        // Pooling the channel here is what lets ShakeHandsHandler find it by id when the handshake
        // request arrives.
        channelPoolService.addChannel(ctx.channel());
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        log.info("客户端断开连接：{}",ctx.channel().id());
        channelPoolService.removeChannel(ctx.channel());
        // Clears any identify-to-channel link made during the handshake, as well as the pooled
        // channel itself.
        channelPoolService.delUserChannel(ctx.channel());
        super.channelInactive(ctx);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        // Flushes writes queued during the read; because super is not called, the read-complete
        // event stops here and is not passed on.
        ctx.channel().flush();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, WebSocketFrame frame) {
        // 责任链模式
        wsFrameHandleConText.doSomeTing(WsFrameEvent.builder().frame(frame).ctx(ctx).build());

    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        log.info("客户端请求数据类型：{}",msg.getClass());
        if (msg instanceof FullHttpRequest) {
            shakeHandsHandler.fullHttpRequestHandler(ctx, (FullHttpRequest) msg);
        }
        // For a WebSocketFrame the superclass calls channelRead0. Any other message, including the
        // FullHttpRequest whose URI was just rewritten, is fired on to the next handler.
        super.channelRead(ctx,msg);
    }
}

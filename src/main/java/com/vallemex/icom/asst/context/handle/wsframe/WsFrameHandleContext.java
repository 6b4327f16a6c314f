/*
 * Builds the WebSocket frame chain for each incoming frame and runs it. Each handler acts on its
 * own frame type and passes the rest on, in the order close, ping, pong, binary, text. Text is
 * last because it forwards nothing, so a frame matching none of the handlers is dropped there.
 */
package com.vallemex.icom.asst.context.handle.wsframe;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * @ClassName WsFrameHandleContext
 * @Description : Ws帧处理类的责任链上下文类,不直接实现顶级接口
 * 直接构造一条责任链，并完成处理,下面的处理方法，不存在返回值
 */
@Component
public class WsFrameHandleContext {

    public void doSomeTing(WsFrameEvent wsFrameEvent) {
        var builder = new NoBackArgsBaseHandle.Builder<WsFrameEvent>();

        builder.addHandler(closeFrame)
                .addHandler(pingFrame)
                .addHandler(pongFrame)
                .addHandler(binaryFrame)
                .addHandler(textFrame);

        builder.build().doChain(wsFrameEvent);
    }

    @Resource
    private BinaryWsFrameHandle binaryFrame;
    @Resource
    private CloseWsFrameHandle closeFrame;
    @Resource
    private PingWsFrameHandle pingFrame;
    @Resource
    private PongWsFrameHandle pongFrame;
    @Resource
    private TextWsFrameHandle textFrame;
}

package com.vallemex.icom.asst.context.handle.wsframe;

import com.google.gson.JsonSyntaxException;
import com.vallemex.icom.asst.common.enums.ErrorCodeEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.common.model.sdp.RespError;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.context.handle.cmd.CmdHandleContext;

import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description : 文本frame的处理类
 */
@Component
public class TextWsFrameHandle extends WsFrameHandle {
    private static final Logger log = LoggerFactory.getLogger(TextWsFrameHandle.class);

    /**
     * 文本frame的处理类，主要是用于处理文本类型的消息
     */
    @Override
    public void doChain(WsFrameEvent event) {
        var frame = event.getFrame();
        var ctx = event.getCtx();
        //专门处理文本类的消息
        FuncUtils.isTrue(frame instanceof TextWebSocketFrame)
                .trueHandle(() -> {
                    assert frame instanceof TextWebSocketFrame;
                    TextWebSocketFrame textWebSocketFrame = (TextWebSocketFrame) frame;

                    String text = textWebSocketFrame.text();
                    log.info("收到来自客户端的消息");

                    //将得到的text解析为对象，用于将消息分类为对应的类型
                    NewsLetter newsLetter = null;
                    // Only JsonSyntaxException is caught. In that case newsLetter stays null, so
                    // nothing is dispatched after the error reply. Any other exception from
                    // jsonToPojo propagates out of the lambda.
                    try {
                        newsLetter = JsonUtils.jsonToPojo(text, NewsLetter.class);
                    } catch (JsonSyntaxException e) {
                        log.error(ErrorCodeEnum.REQ_PARAM_ERROR.getValue() + "{}", e.getMessage());

                        RespError respError = RespError.builder().msgType(MsgTypeEnum.RespError.getCode())
                                .msg(ErrorCodeEnum.REQ_PARAM_ERROR.getValue()).code(ErrorCodeEnum.REQ_PARAM_ERROR.getCode()).build();
                        // ctx.writeAndFlush starts the write at this context's place in the
                        // pipeline. The channel().writeAndFlush calls in the other frame handlers
                        // start at the tail instead.
                        ctx.writeAndFlush(new TextWebSocketFrame(JsonUtils.pojoToJson(respError)));
                    }

                    // A null NewsLetter, whether from a parse error or a null result from
                    // jsonToPojo, skips dispatch.
                    Optional.ofNullable(newsLetter)
                            .ifPresent(cmdHandleContext::todo);

                });

    }

    public TextWsFrameHandle(final CmdHandleContext cmdHandleContext) {
        this.cmdHandleContext = cmdHandleContext;
    }

    private final CmdHandleContext cmdHandleContext;

}

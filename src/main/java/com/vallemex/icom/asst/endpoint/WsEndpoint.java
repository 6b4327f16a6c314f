package com.vallemex.icom.asst.endpoint;

import com.google.gson.JsonSyntaxException;
import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.event.ConnectCloseEventData;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.context.handle.cmd.CmdHandleContext;
import com.vallemex.icom.asst.context.publisher.ConnectClosePublisher;

import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.timeout.IdleStateEvent;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.MultiValueMap;
import org.yeauty.annotation.BeforeHandshake;
import org.yeauty.annotation.OnBinary;
import org.yeauty.annotation.OnClose;
import org.yeauty.annotation.OnError;
import org.yeauty.annotation.OnEvent;
import org.yeauty.annotation.OnMessage;
import org.yeauty.annotation.OnOpen;
import org.yeauty.annotation.PathVariable;
import org.yeauty.annotation.RequestParam;
import org.yeauty.annotation.ServerEndpoint;
import org.yeauty.pojo.Session;

/**
 * websocket 分类转发
 */
@ServerEndpoint(
        path = "/icom/{arg}",
        host = "${ws.icom.host}",
        port = "${ws.icom.port}",
        maxFramePayloadLength = "3145728",
        readerIdleTimeSeconds = "78"  // 78秒读局部空闲
)
public class WsEndpoint {

    private static final Logger log = LoggerFactory.getLogger(WsEndpoint.class);

    @Autowired
    private GlobalMap globalMap;

    @Autowired
    private CmdHandleContext cmdHandleContext;

    @Autowired
    private ConnectClosePublisher closePublisher;


    /**
     * 客户端在websocket初始化时调用
     * @param session 会话
     * @param headers 请求头
     * @param req 请求参数
     * @param reqMap 请求数组
     * @param arg 路径参数值
     * @param pathMap 路径参数组
     */
    @BeforeHandshake
    public void handshake(Session session,
                          HttpHeaders headers,
                          @RequestParam String req,
                          @RequestParam MultiValueMap<String,Object> reqMap,
                          @PathVariable String arg,
                          @PathVariable Map<String,Object> pathMap
                          ) {

        System.out.println("客户端认证");

        // The handshake hook only logs. It sets nothing and does not reject the request, so every
        // handshake proceeds.
        log.debug("客户端认证参数：{}", arg);
    }



    @OnOpen
    public void onOpen(
            Session session,
            HttpHeaders headers,
            @RequestParam String req,
            @RequestParam MultiValueMap<String,Object> reqMap,
            @PathVariable String arg,
            @PathVariable Map<String,Object> pathMap
    ) {
        log.info("新的连接加入，用户id为：{}",arg);

        // 以路径参数作为客户端id，登记到全局客户端map
        IcomClient client = IcomClient.builder()
                .clientId(arg)
                .session(session)
                .build();

        // A second connection with the same path value replaces the first client in the map, and
        // this code does not close the older session.
        globalMap.addClientForClientMap(client);

    }

    @OnClose
    public void onClose(
            Session session
    ) throws IOException {
        log.info("连接断开，连接id为：{}",session.id());

        globalMap.delClientForClientMap(session);

        // 发布连接关闭事件
        ConnectCloseEventData closeEventData= ConnectCloseEventData.builder().session(session).build();
        // Removal comes before publishing, so handlers of this event cannot find these clients in
        // GlobalMap's client map.
        closePublisher.publish(closeEventData);
    }

    @OnError
    public void onError(Session session, Throwable throwable) {
        // The error is only printed, and the session is neither closed nor answered here.
        throwable.printStackTrace();
    }


    /**
     * 来自客户端的消息解析为Msg后交给命令处理上下文处理
     */
    @OnMessage
    public void onMessage(Session session, String message) {
        log.info("收到来自客户端的消息");

        try {
            Optional.ofNullable(message)
                    .map(msg -> JsonUtils.jsonToPojo(msg, Msg.class))
                    .ifPresent(cmdHandleContext::todo);
        } catch (JsonSyntaxException e) {
            log.error(ErrorEnum.REQ_PARAM_ERROR.getVALUE() + "{}", e.getMessage());
            RespError respError =
                    RespError.builder()
                            .text(ErrorEnum.REQ_PARAM_ERROR
                                    .getVALUE()).code(ErrorEnum.REQ_PARAM_ERROR.CODE).build();

            // The reply carries the REQ_PARAM_ERROR code and text as JSON and goes only to the
            // sending session.
            session.sendText(JsonUtils.pojoToJson(respError));
        }
    }



    @OnBinary
    public void onBinary(Session session, byte[] bytes) {
        log.info("收到字节数组消息");
    }

    @OnEvent
    public  void onEvent(Session session, Object evt) {
        // Only IdleStateEvent is handled, and each state just logs, so an idle connection is not
        // closed by this method.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
            switch (idleStateEvent.state()) {
                case READER_IDLE:
                    log.info("read idle");
                    break;
                case WRITER_IDLE:
                    log.info("write idle");
                    break;
                case ALL_IDLE:
                    log.info("all idle");
                    break;
                default:
                    break;
            }
        }
    }

}

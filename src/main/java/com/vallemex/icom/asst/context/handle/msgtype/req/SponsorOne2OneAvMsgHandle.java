/*
 * Handles a request to start a one-to-one audio/video chat. When the body's msgType is ReqSponsor,
 * it checks the recipient with roomManage.isBusy and then either asks srsRpcService for an SDP
 * answer or sends UNKNOWN_ERROR to the sender. The SDP answer arrives asynchronously, and its
 * message body is replaced with the answer or with an error before it is sent back to the sender.
 */
package com.vallemex.icom.asst.context.handle.msgtype.req;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorCodeEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.model.message.Message;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.common.model.sdp.FutureAnswer;
import com.vallemex.icom.asst.common.model.sdp.RespError;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.service.impl.RoomManageService;
import com.vallemex.icom.asst.service.impl.SendMsgService;
import com.vallemex.icom.asst.service.impl.SrsRpcService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * @description: 发起一对一视频面聊
 **/
@Component
@AllArgsConstructor
public class SponsorOne2OneAvMsgHandle extends AvMsgHandle {

    private final RoomManageService roomManage;

    private final SrsRpcService srsRpcService;

    private final SendMsgService sendMsg;

    /**
     * An empty body, or any msgType other than ReqSponsor, falls through with no effect here.
     */
    @Override
    public void doChain(AvMsgHandleEvent event) {
        NewsLetter newsLetter = event.getNewsLetter();
        Map<String, Object> body = newsLetter.getMessage().getBody();
        // A null body gives no msgType and is ignored below. A msgType that is not a String throws
        // ClassCastException.
        String msgCode = ObjectUtil.isNotEmpty(body) ? (String) body.get("msgType") : null;
        // 参数校验
        if (ObjectUtil.isNotEmpty(body) && ObjectUtil.equal(msgCode, MsgTypeEnum.ReqSponsor.getCode())) {
            // 业务处理
            FuncUtils.isTrueOrFalse(roomManage.isBusy(newsLetter.getTo()))
                    .trueOrFalseHandle(() -> {
                        // The two lambdas cover the two isBusy outcomes: this one requests an SDP
                        // answer, and the other reports UNKNOWN_ERROR to the sender.
                        CompletableFuture<FutureAnswer> completableFuture = srsRpcService.sdp(newsLetter);
                        // Runs on the default async executor, possibly after doChain has returned;
                        // if the future completes exceptionally, this callback is skipped and no
                        // reply is sent.
                        completableFuture.thenAcceptAsync(it -> {
                            Message message = it.getNewsLetter().getMessage();
                            // Code 0 counts as success. Either way the body is overwritten in
                            // place on the answer's own message, and that message is what goes
                            // back to the sender.
                            FuncUtils.isTrueOrFalse(it.getCode() == 0)
                                    .trueOrFalseHandle(() -> message.setBody(BeanUtil.beanToMap(it.getRespAnswer())), () -> {
                                        // 失败
                                        RespError error = sendMsg.getError(ErrorCodeEnum.UNKNOWN_SDP_ERROR);
                                        message.setBody(BeanUtil.beanToMap(error));
                                    });
                            // 响应客户端
                            sendMsg.send2From(it.getNewsLetter());

                        });
                    }, () -> sendMsg.sendForError(newsLetter.getFrom(), ErrorCodeEnum.UNKNOWN_ERROR));

        }
    }
}

/*
 * Chain link for an unanswered call. When the body's msgType equals the RespTimeOut code, it
 * deletes the room named by rid. If the message's recipient has a session, it forwards the message
 * to it with the body replaced by the time-out error. Otherwise the event moves to the next link.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.ReqTimeOut;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * B端无应答
 */
@Slf4j
@Component
public class One2OneTimeOutHandle extends One2OneAbsHandle {
    @Autowired
    public One2OneTimeOutHandle(final One2OneRoomService oneRoomService) {
        super(oneRoomService);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入TimeOutHandle");
        final Msg msg = event.getMsg();
        final ReqTimeOut reqTimeOut = BeanUtil.toBean(msg.getBody(), ReqTimeOut.class);
        if (ObjectUtil.equal(reqTimeOut.getMsgType(), MsgTypeEnum.RespTimeOut.CODE)) {
            log.info("无应答处理:{}", event.getMsg());
            // The room goes first, so it is removed even when nobody is left to notify.
            oneRoomService.delRoom(reqTimeOut.getRid());
            // In the tests B reports no answer by sending msgType 12 to A, and A receives error
            // 10010 while the original from, to and cmd are kept.
            Optional.ofNullable(oneRoomService.getSession(msg.getTo()))
                    .ifPresent(
                            session -> {
                                final Map<String, Object> map = RespError.getMap(ErrorEnum.REQ_TIME_OUT_ERROR);
                                msg.setBody(map);
                                session.sendText(JsonUtils.pojoToJson(msg));
                            });
        } else {
            handle.doChain(event);
        }
    }
}

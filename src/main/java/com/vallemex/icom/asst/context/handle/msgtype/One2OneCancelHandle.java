/*
 * Handles the requester withdrawing a publish request. It removes the sender's room if the sender
 * has one, then tells the 'to' client with a REQ_CANCEL_ERROR body. Any other message type goes to
 * the next handler.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.ReqCancel;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A端取消推流申请
 */
@Slf4j
@Component
public class One2OneCancelHandle extends One2OneAbsHandle {
    @Autowired
    public One2OneCancelHandle(final One2OneRoomService oneRoomService) {
        super(oneRoomService);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入CancelHandle");
        final Msg msg = event.getMsg();
        final ReqCancel reqCancel = BeanUtil.toBean(msg.getBody(), ReqCancel.class);
        if (ObjectUtil.equal(reqCancel.getMsgType(), MsgTypeEnum.RespCancel.CODE)) {
            log.info("A端推流取消处理:{}", event.getMsg());
            final String from = msg.getFrom();
            // findRoom looks the room up by client id and can return null when the sender is in no
            // room; the guard on the next line handles that case.
            final OneToOneRoom room = oneRoomService.findRoom(from);
            if (Objects.nonNull(room)) {
                oneRoomService.delRoom(room.getRid());
            }
            // A null session means the other client is offline, so the room is still removed but
            // nobody is notified.
            Optional.ofNullable(oneRoomService.getSession(msg.getTo()))
                    .ifPresent(
                            session -> {
                                final Map<String, Object> map = RespError.getMap(ErrorEnum.REQ_CANCEL_ERROR);
                                // The incoming message is reused with only its body replaced, so
                                // it keeps the routing fields the sender set.
                                msg.setBody(map);
                                session.sendText(JsonUtils.pojoToJson(msg));
                            });
        } else {
            handle.doChain(event);
        }
    }
}

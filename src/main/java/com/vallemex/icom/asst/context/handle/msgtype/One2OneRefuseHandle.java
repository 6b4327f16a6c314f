/*
 * Chain link for a callee's refusal. When the body's msgType equals the RespRefuse code, it
 * deletes the room named by rid. If the message's recipient still has a session, it then forwards
 * the message with the body replaced by the refusal error. Any other message goes on to the next
 * link.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.ReqRefuse;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * B端拒绝通话
 */
@Slf4j
@Component
public class One2OneRefuseHandle extends One2OneAbsHandle {
    @Autowired
    public One2OneRefuseHandle(final One2OneRoomService oneRoomService) {
        super(oneRoomService);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入RefuseHandle");
        final Msg msg = event.getMsg();
        final ReqRefuse reqRefuse = BeanUtil.toBean(msg.getBody(), ReqRefuse.class);
        if (ObjectUtil.equal(reqRefuse.getMsgType(), MsgTypeEnum.RespRefuse.CODE)) {
            log.info("拒绝处理:{}", event.getMsg());
            // The room is deleted before the notice is sent, whether or not the recipient is
            // online.
            oneRoomService.delRoom(reqRefuse.getRid());
            // The recipient here is the caller: in the tests B refuses by sending msgType 2 to A,
            // and A gets error 10008 with from, to and cmd unchanged.
            Optional.ofNullable(oneRoomService.getSession(msg.getTo()))
                    .ifPresent(
                            session -> {
                                final Map<String, Object> map = RespError.getMap(ErrorEnum.REQ_REFUSE_ERROR);
                                msg.setBody(map);
                                session.sendText(JsonUtils.pojoToJson(msg));
                            });
        } else {
            handle.doChain(event);
        }
    }
}

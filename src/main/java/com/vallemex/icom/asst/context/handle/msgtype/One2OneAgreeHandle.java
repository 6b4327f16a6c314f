/*
 * Handles the callee's agreement to a publish request: it clears the requester's pending-publish
 * mark, stores the callee's SDP and command, and starts publishing the callee's stream in the room
 * named in the body. Any other message type goes to the next handler.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.vo.InitOne2OnePublishVO;
import com.vallemex.icom.asst.common.vo.ReqAgree;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class One2OneAgreeHandle extends One2OneAbsHandle {

    @Autowired
    public One2OneAgreeHandle(final One2OneRoomService oneRoomService) {
        super(oneRoomService);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入AgreeHandle");
        final Msg msg = event.getMsg();
        // 反序列化为对象
        final ReqAgree reqAgree = BeanUtil.toBean(msg.getBody(), ReqAgree.class);
        if (ObjectUtil.equal(reqAgree.getMsgType(), MsgTypeEnum.RespAgree.CODE)) {
            log.info("b端推流同意处理:{}", event.getMsg());
            // Clears the pending-publish mark on the 'to' client, the same kind of mark
            // One2OnePublishHandle sets on a requester.
            oneRoomService.delPublished(msg.getTo());
            final IcomClient clientA = oneRoomService.findClientByClientMap(msg.getFrom());
            // This must happen before initPublish, which reads this tempSdp as the offer.
            clientA.setTempSdp(reqAgree.getSdp());
            clientA.setTempCmd(msg.getCmd());
            final InitOne2OnePublishVO initOne2OnePublishVO = BeanUtil.copyProperties(msg, InitOne2OnePublishVO.class);
            initOne2OnePublishVO.setMsgType(reqAgree.getMsgType());
            // Reuses the room id carried in the body instead of creating a room.
            initOne2OnePublishVO.setRid(reqAgree.getRid());
            initPublish(initOne2OnePublishVO);
        } else {
            // Not an agree message, so pass the event on.
            handle.doChain(event);
        }
    }
}

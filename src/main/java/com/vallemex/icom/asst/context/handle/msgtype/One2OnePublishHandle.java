/*
 * First handler in the chain; it starts a call when the body is a ReqPublish. It rejects the
 * request if the callee is offline, if the caller already has a pending publish, or if the callee
 * is already in a room. Otherwise it marks the caller as publishing, stores the caller's command
 * and SDP, creates a room and sends the publish offer. If that send throws, the mark and the room
 * are rolled back.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.pojo.room.AbsRoom;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.InitOne2OnePublishVO;
import com.vallemex.icom.asst.common.vo.ReqPublish;
import com.vallemex.icom.asst.common.vo.RespBusy;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.yeauty.pojo.Session;

/**
 * 客户端向服务请求推流
 */
@Slf4j
@Component
public class One2OnePublishHandle extends One2OneAbsHandle {
    @Autowired
    public One2OnePublishHandle(
            final One2OneRoomService roomManage) {
        super(roomManage);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入publishHandle");
        final Msg msg = event.getMsg();

        // 反序列化为对象
        final ReqPublish reqPublish = BeanUtil.toBean(msg.getBody(), ReqPublish.class);
        // The isNotEmpty check guards against a body that maps to no usable bean before its type
        // is compared.
        if(ObjectUtil.isNotEmpty(reqPublish)
                && ObjectUtil.equal(reqPublish.getMsgType(), MsgTypeEnum.ReqPublish.CODE)) {
            log.info("推流处理:{}", event.getMsg());
            // Error replies for this request all go to the caller's session.
            final Session sessionA = oneRoomService.getSession(msg.getFrom());
            if(ObjectUtil.isNull(oneRoomService.getSession(msg.getTo()))){
                sessionA.sendText(RespError.getString(ErrorEnum.REQ_OFF_ONLINE_ERROR, msg));
                return;
            }
            // A caller whose earlier request is still pending gets REQ_MANY_PUBLISH_ERROR instead
            // of a second room.
            if (oneRoomService.isPublished(msg.getFrom())) {
                sessionA.sendText(RespError.getString(ErrorEnum.REQ_MANY_PUBLISH_ERROR, msg));
                return;
            }
            // to已在房间中则返回busy
            if(oneRoomService.isContainClientForRoomMap(msg.getTo())){
                // The busy reply reuses the message with its body replaced, so it returns to the
                // caller with the original routing.
                final RespBusy respBusy = RespBusy.builder().build();
                msg.setBody(BeanUtil.beanToMap(respBusy));
                oneRoomService.getSession(msg.getFrom()).sendText(JsonUtils.pojoToJson(msg));
                return;
            }
            // Set before the room exists; the catch block below clears it if sending fails, and
            // One2OneAgreeHandle clears it on agreement.
            oneRoomService.setPublished(msg.getFrom());
            final IcomClient clientA = oneRoomService.findClientByClientMap(msg.getFrom());
            clientA.setTempCmd(msg.getCmd());
            // initPublish reads this tempSdp as the offer, so it must be set before that call.
            clientA.setTempSdp(reqPublish.getSdp());
            // room 建立
            final AbsRoom absRoom = oneRoomService.creatRoom(clientA);
            final InitOne2OnePublishVO initOne2OnePublishVO =
                    BeanUtil.copyProperties(msg, InitOne2OnePublishVO.class);
            initOne2OnePublishVO.setMsgType(reqPublish.getMsgType());
            initOne2OnePublishVO.setRid(absRoom.getRid());
            // Only exceptions thrown while sending the offer are caught here; a failed answer
            // arrives later in initPublish's callback and is reported from there.
            try {
                initPublish(initOne2OnePublishVO);
            } catch (Exception e) {
                log.error("推流参数错误:{}", e.getMessage());
                oneRoomService.delPublished(msg.getFrom());
                oneRoomService.delRoom(absRoom.getRid());
                sessionA.sendText(RespError.getString(ErrorEnum.REQ_PUBLISH_FAIL_ERROR, msg));
            }
        } else {
            handle.doChain(event);
        }
    }
}

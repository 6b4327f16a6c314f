/*
 * Last handler in the chain. For ReqHangUp it deletes the room named in the body and notifies the
 * 'to' client with a REQ_HANG_UP_ERROR body. It does not forward other message types, so those
 * stop here silently.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.ReqHangUp;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;
import com.vallemex.icom.asst.service.impl.SrsRpcService;
import com.vallemex.icom.asst.service.impl.StreamUrlServiceService;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 挂断
 */
@Slf4j
@Component
public class One2OneHangUpHandle extends One2OneAbsHandle {

    @Autowired
    public One2OneHangUpHandle(
            final One2OneRoomService roomManage,
            final SrsRpcService srsRpcService,
            final StreamUrlServiceService usrService) {
        // Only the room service goes through the base constructor; the other inherited services
        // are filled by field injection.
        super(roomManage);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入HangUpHandle");
        final Msg msg = event.getMsg();
        final ReqHangUp reqHangUp = BeanUtil.toBean(msg.getBody(), ReqHangUp.class);
        if (ObjectUtil.equal(reqHangUp.getMsgType(), MsgTypeEnum.ReqHangUp.CODE)) {
            log.info("挂断处理:{}", event.getMsg());
            // The room id is taken from the body as sent, not looked up from the sender.
            oneRoomService.delRoom(reqHangUp.getRid());
            // If the other client has no session, the room is still deleted and no notice is sent.
            Optional.ofNullable(oneRoomService.getSession(msg.getTo()))
                    .ifPresent(
                            session -> {
                                final Map<String, Object> map = RespError.getMap(ErrorEnum.REQ_HANG_UP_ERROR);
                                msg.setBody(map);
                                session.sendText(JsonUtils.pojoToJson(msg));
                            });
        }
    }
}

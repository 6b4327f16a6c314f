/*
 * Link in the one-to-one message-type chain that takes pull requests. It reads the body as a
 * ReqPull. When that body's msgType is the pull code, it builds an InitOne2OnePullVO and passes it
 * to the inherited initPull. Any other message goes on to the next link through handle.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.vo.InitOne2OnePullVO;
import com.vallemex.icom.asst.common.vo.ReqPull;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 客户端请求拉取对方的流
 */
@Slf4j
@Component
public class One2OnePullHandle extends One2OneAbsHandle {

    @Autowired
    public One2OnePullHandle(final One2OneRoomService oneRoomService) {
        super(oneRoomService);
    }

    @Override
    public void doChain(final One2OneHandleEvent event) {
        log.info("进入PullHandle");
        final Msg msg = event.getMsg();
        final ReqPull reqPull = BeanUtil.toBean(msg.getBody(), ReqPull.class);
        // ObjectUtil.equal is null-safe, so a body without a msgType falls through to the next
        // link.
        if (ObjectUtil.equal(reqPull.getMsgType(), MsgTypeEnum.ReqPull.CODE)) {
            log.info("拉流处理:{}", event.getMsg());
            // copyProperties fills only from and cmd, the fields that Msg and the VO share;
            // msgType, rid and sdp live in the body, so they are set from reqPull.
            final InitOne2OnePullVO initOne2OnePullVO = BeanUtil.copyProperties(msg, InitOne2OnePullVO.class);
            initOne2OnePullVO.setMsgType(reqPull.getMsgType());
            initOne2OnePullVO.setRid(reqPull.getRid());
            initOne2OnePullVO.setSdp(reqPull.getSdp());
            initPull(initOne2OnePullVO);
        } else {
            handle.doChain(event);
        }
    }
}

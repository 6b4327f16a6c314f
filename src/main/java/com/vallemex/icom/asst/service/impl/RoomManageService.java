/*
 * Reacts to SRS callback events published through Spring's event system, keeping the inherited
 * room registry and notifying members over the message service. Both listeners receive every
 * SrsCallBackEvent and filter by event type. Close, stop and unpublish events notify the other
 * members to leave and drop the room. A publish event sends the join notifications for the room's
 * type. create borrows a room from the matching pool and registers it so that later events can
 * find it by rid.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.enums.SrsCallBackEnum;
import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.common.model.message.VerifyClaims;
import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.common.model.room.SrsUrlObj;
import com.vallemex.icom.asst.common.model.sdp.RespApply;
import com.vallemex.icom.asst.context.pools.MeetRoomPool;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

/**
 * 房间管理
 */
@Service
public class RoomManageService extends BaseRoomManagerService<SrsCallBackEvent> {
    private final static Logger log = LoggerFactory.getLogger(RoomManageService.class);

    /**
     * 连接关闭、停止播放或停止推流时，通知房间其他成员离开并删除房间
     *
     * @param srsCallBackEvent 回调过来的事件数据
     */
    @EventListener
    @Override
    public void leave(SrsCallBackEvent srsCallBackEvent) {
        // Three event types end a room; any other type leaves the registry unchanged.
        int type = srsCallBackEvent.getEventType();
        if (type == SrsCallBackEnum.CLOSE.getCode() || type == SrsCallBackEnum.STOP.getCode()
                || type == SrsCallBackEnum.UN_PUBLISH.getCode()) {
            VerifyClaims claims = srsCallBackEvent.getClaims();
            String rid = claims.getRid();
            String uid = claims.getFrom();
            // The leaving user is excluded, so for a room {a, b, c} closed by a, only b and c get
            // a leave message, each addressed to itself; afterwards the room is removed from the
            // registry.
            List<String> rNum = getNumber(rid, uid);
            // getNumber always returns a list, possibly empty, so leave messages go out only to
            // members found in the room.
            Optional.ofNullable(rNum)
                    .map(it -> it.toArray(new String[0]))
                    .ifPresent(sendMsgService::sendForLeave);

            //删除房间
            getRoomMap().remove(rid);
        }
    }

    /**
     * 加入房间
     * 用户推流成功后，按房间类型通知房间成员
     *
     * @param srsCallBackEvent 回调事件数据
     */
    @EventListener
    @Override
    public void join(SrsCallBackEvent srsCallBackEvent) {
        VerifyClaims claims = srsCallBackEvent.getClaims();
        String roomCode = claims.getRoomCode();
        String from = claims.getFrom();
        String to = claims.getTo();
        String rid = claims.getRid();
        String cmdCode = claims.getCmdCode();
        int type = srsCallBackEvent.getEventType();

        // Only publish events are handled; other types fall through without effect.
        if (type == SrsCallBackEnum.PUBLISH.getCode()) {
            log.info("加入房间");

            // roomCode must be non-null, since equals is called on it.
            if (roomCode.equals(RoomEnum.ONE_TO_ONE.getCode())) {
                List<ExtraInfo> extraInfos = getExtraInfo(rid, from);
                // No other member yet means the publisher is first, so the peer named in to gets
                // an apply offer instead of join messages.
                if (extraInfos.size() == 0) {
                    Room room = getRoom(rid);
                    // The room and the publisher's entry in it must exist, as neither is
                    // null-checked.
                    ExtraInfo extraInfo = room.getExtraInfo(from);
                    NewsLetter newsLetter = sendMsgService.newsLetter(from, to, cmdCode);
                    SrsUrlObj urlObj = extraInfo.getUrlObj();

                    RespApply apply = RespApply.builder()
                            .msgType(MsgTypeEnum.RespApply.getCode())
                            .rid(rid)
                            .urlObj(urlObj)
                            .build();

                    newsLetter.getMessage().setBody(BeanUtil.beanToMap(apply));
                    // Delivered to the to user's channel only; nothing is sent if that user is
                    // offline.
                    sendMsgService.send2To(newsLetter);
                } else {
                    // A second publisher triggers join messages to the members already in the
                    // room.
                    sendMsgService.sendForJoin(extraInfos.toArray(new ExtraInfo[0]));
                }
            }


            if (roomCode.equals(RoomEnum.MEET.getCode())) {
                List<ExtraInfo> extraInfos = getExtraInfo(rid, from);
                // Meeting rooms always notify the other members; with none present, nothing is
                // sent.
                sendMsgService.sendForJoin(extraInfos.toArray(new ExtraInfo[0]));
                System.out.println("加入房间");
            }


        }
    }

    @Autowired
    public RoomManageService(final SendMsgService sendMsgService, final One2OneRoomPool oneRoomPool, final MeetRoomPool meetRoomPool) {
        super(sendMsgService, oneRoomPool, meetRoomPool);
    }

    /**
     * 创建房间
     *
     * @param roomEnum 房间类型
     */
    @Override
    public Room create(RoomEnum roomEnum) {
        // An enum value matching neither pool leaves room null, and so does a pool failure.
        Room room = null;
        try {
            if (RoomEnum.ONE_TO_ONE.equals(roomEnum)) {
                room = oneRoomPool.borrowObject();
            }
            if (RoomEnum.MEET.equals(roomEnum)) {
                room = meetRoomPool.borrowObject();
            }
        } catch (Exception e) {
            // Borrow failures are logged and swallowed, so callers see only a null return.
            log.error("创建房间:类型：{},失败:{}", roomEnum.getCode(), e.getMessage());
        }
        // Only a borrowed room is registered, so a null return never adds a map entry.
        Optional.ofNullable(room).ifPresent(this::addRoom);
        return room;
    }
}

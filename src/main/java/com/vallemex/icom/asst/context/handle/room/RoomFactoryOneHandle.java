/*
 * Handles ONE_TO_ONE events in the room factory chain. It creates the room and reads msgType from
 * the body of the event's message. It builds VerifyClaims from the new room id, the sender and
 * receiver, and the command, then passes them to initRoomData and attaches the result to the room.
 * Other room types go to the next handle.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.model.message.Message;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.common.model.message.VerifyClaims;
import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.service.impl.RoomManageService;
import com.vallemex.icom.asst.service.impl.StreamUrlService;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class RoomFactoryOneHandle extends RoomFactoryHandle {

    @Autowired
    public RoomFactoryOneHandle(RoomManageService roomManage, StreamUrlService urlService) {
        super(roomManage, urlService);
    }

    @Override
    public Room doChain(RoomFactoryHandleEvent event) {
        if (event.getRoomEnum().equals(RoomEnum.ONE_TO_ONE)) {
            // The room is created before msgType is checked, so a null return further down still
            // follows a call to create.
            Room room = roomManage.create(RoomEnum.ONE_TO_ONE);
            NewsLetter news = event.getNewsLetter();
            Message message = news.getMessage();
            Map<String, Object> map = message.getBody();
            // A null body and a body without msgType both reach orElseGet and give null; a msgType
            // that is not a String fails the cast.
            String msgCode = (String) Optional.ofNullable(map)
                    .map(body -> body.get("msgType"))
                    .orElseGet(() -> {
                        log.error("创建房间失败，msgType为空");
                        return null;
                    });
            if (msgCode == null) {
                return null;
            }
            // For example, body {msgType: "X"} with cmd C gives claims with the new rid, the
            // ONE_TO_ONE code, the newsletter's from and to, cmdCode C and msgCode X.
            VerifyClaims claims = VerifyClaims
                    .builder()
                    .rid(room.getRid())
                    .roomCode(RoomEnum.ONE_TO_ONE.getCode())
                    .from(news.getFrom())
                    .to(news.getTo())
                    .cmdCode(message.getCmd())
                    .msgCode(msgCode)
                    .build();
            ExtraInfo extraInfo = initRoomData(claims);
            // initRoomData returns the result of a builder's build call, so Optional.of is used;
            // the method returns whatever addExtraInfo gives back.
            return Optional.of(extraInfo)
                    .map(room::addExtraInfo)
                    .orElse(null);
        }
        return handle.doChain(event);
    }
}

/*
 * Handles MEET events in the room factory chain. It creates a meeting room, attaches the extra
 * data from initRoomData, and hands every other room type to the inherited next handle.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.service.impl.RoomManageService;
import com.vallemex.icom.asst.service.impl.StreamUrlService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoomFactoryMeetHandle extends RoomFactoryHandle {

    @Autowired
    public RoomFactoryMeetHandle(RoomManageService roomManage, StreamUrlService urlService) {
        super(roomManage, urlService);
    }

    @Override
    public Room doChain(RoomFactoryHandleEvent event) {
        if (event.getRoomEnum().equals(RoomEnum.MEET)) {
            Room room = roomManage.create(RoomEnum.MEET);
            ExtraInfo extraInfo = initRoomData(null);
            // A null extraInfo makes the method return null; otherwise it returns whatever
            // room.addExtraInfo gives back.
            return Optional.ofNullable(extraInfo)
                    .map(room::addExtraInfo)
                    .orElse(null);
        }
        // Any room type other than MEET falls through to the next handle in the chain.
        return handle.doChain(event);
    }
}

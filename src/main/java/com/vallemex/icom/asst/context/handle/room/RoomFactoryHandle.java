/*
 * Base for the room-building steps of a BaseHandle chain. Subclasses get RoomManageService to
 * create rooms and a helper that turns VerifyClaims into the ExtraInfo attached to a room.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.model.message.VerifyClaims;
import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.common.model.room.SrsUrlObj;
import com.vallemex.icom.asst.context.handle.BaseHandle;
import com.vallemex.icom.asst.service.impl.RoomManageService;
import com.vallemex.icom.asst.service.impl.StreamUrlService;

public abstract class RoomFactoryHandle extends BaseHandle<RoomFactoryHandleEvent, Room> {

    protected final RoomManageService roomManage;

    private final StreamUrlService urlService;

    /**
     * Asks StreamUrlService for the RTC URL object for these claims and pairs it with a uid taken
     * from the claims' from field.
     */
    public ExtraInfo initRoomData(VerifyClaims claims) {
        SrsUrlObj url = urlService.initialRtcUrl(claims);
        return ExtraInfo
                .builder()
                .uid(claims.getFrom())
                .urlObj(url)
                .build();
    }

    public RoomFactoryHandle(final RoomManageService roomManage, final StreamUrlService urlService) {
        this.roomManage = roomManage;
        this.urlService = urlService;
    }
}

/*
 * Room preset that passes the meeting type code and the MANY capacity to AbsRoom.
 */
package com.vallemex.icom.asst.common.pojo.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.service.IRoomMannerService;

public class ManyRoom extends AbsRoom {

    public ManyRoom() {
        super(RoomEnum.MEET.CODE, IRoomMannerService.MANY);
    }

}

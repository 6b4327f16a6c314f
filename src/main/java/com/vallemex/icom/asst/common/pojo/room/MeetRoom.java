/*
 * Meeting room preset that fixes the type to the meeting code and the quota to MEET_ROOM.
 */
package com.vallemex.icom.asst.common.pojo.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.service.IRoomMannerService;

public class MeetRoom extends AbsRoom {

    public MeetRoom() {
        super(RoomEnum.MEET.CODE, IRoomMannerService.MEET_ROOM);
    }

}

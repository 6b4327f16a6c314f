/*
 * Lends rooms from one of two pools chosen by a room type code, and takes them back into the pool
 * that matches their runtime class. A room returned by create is meant to be handed to delete when
 * it is no longer used.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.pojo.room.AbsRoom;
import com.vallemex.icom.asst.common.pojo.room.MeetRoom;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.context.pools.MeetRoomPool;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 房间工厂：从房间池借出房间，用完归还房间池
 */
@Component
@RequiredArgsConstructor
@Slf4j
public class RoomFactory {

    private final One2OneRoomPool one2OneRoomPool;

    private final MeetRoomPool meetRoomPool;

    /**
     * 按房间类型码从对应的房间池借出房间
     */
    @SneakyThrows
    public AbsRoom create(String roomCode) {
        // Only a code that maps to ONE2ONE selects the one-to-one pool, and any other code falls
        // through to the meeting pool. Checked exceptions from borrowObject are rethrown
        // undeclared because of @SneakyThrows.
        if (RoomEnum.of(roomCode) == RoomEnum.ONE2ONE) {
            return one2OneRoomPool.borrowObject();
        }
        return meetRoomPool.borrowObject();
    }

    /**
     * 房间归还到它所属的房间池，null 不做处理
     */
    public void delete(AbsRoom room) {
        // The pool is chosen by runtime type, not by a stored code. A null room, or any other
        // AbsRoom subtype, matches neither branch and is silently ignored.
        if (room instanceof OneToOneRoom) {
            one2OneRoomPool.returnObject((OneToOneRoom) room);
        } else if (room instanceof MeetRoom) {
            meetRoomPool.returnObject((MeetRoom) room);
        }
    }

}

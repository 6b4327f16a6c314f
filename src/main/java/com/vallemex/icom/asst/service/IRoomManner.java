/*
 * Contract for creating a Room from a RoomEnum, then joining and leaving a room of type T; MANY
 * aliases MEET_ROOM, so both are 14.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.model.room.Room;

public interface IRoomManner<T>{
     int MEET_ROOM = 14;           //房间初始同时会议人数
     int ONE_TO_ONE = 2;           //1对1同时会议人数
     int MANY = MEET_ROOM;         //群发接口初始线程池大小
     //创建房间
     Room create(RoomEnum roomEnum);
     //加入房间
     void join(T room);
     //离开会议室
     void leave(T room);

}

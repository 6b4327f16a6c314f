/*
 * Supplies meeting-room objects to a commons-pool2 pool and resets them as they move through the
 * pool. makeObject wraps a new room, and activateObject marks it active when it is borrowed. On
 * return, passivateObject clears its room id and client list. validateObject reports the active
 * flag, and destroyObject releases the room.
 */
package com.vallemex.icom.asst.context.pools;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.pojo.room.MeetRoom;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.DefaultPooledObject;

@Slf4j
public class MeetRoomFactory implements PooledObjectFactory<MeetRoom> {

  @Override
  public void activateObject(PooledObject<MeetRoom> pooledObject) throws Exception {
    MeetRoom object = pooledObject.getObject();
    object.setActive(true);
  }

  @Override
  public void destroyObject(PooledObject<MeetRoom> pooledObject) throws Exception {
    MeetRoom object = pooledObject.getObject();
    object.destroy();
  }

  @Override
  public PooledObject<MeetRoom> makeObject() throws Exception {
    MeetRoom meetRoom = new MeetRoom();
    log.info("构建会议房间对象,房间类型为：{}", RoomEnum.of(meetRoom.getType()));
    return new DefaultPooledObject<>(meetRoom);
  }

  @Override
  public void passivateObject(PooledObject<MeetRoom> pooledObject) throws Exception {
    MeetRoom meetRoom = pooledObject.getObject();
    // Clearing the id and the clients on return keeps the next borrower from seeing the earlier
    // meeting's state.
    meetRoom.setRid(null);
    meetRoom.getClientList().clear();
  }

  @Override
  public boolean validateObject(PooledObject<MeetRoom> pooledObject) {
    MeetRoom object = pooledObject.getObject();
    return object.isActive();
  }
  
}

/*
 * Supplies one-to-one room objects to a commons-pool2 pool. Unlike the meeting-room factory, each
 * borrow assigns a fresh snowflake id. activateObject sets that id and the active flag, and
 * passivateObject clears the id and the client list on return. validateObject reports the active
 * flag, and destroyObject releases the room.
 */
package com.vallemex.icom.asst.context.pools;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.common.util.IdUtils;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.DefaultPooledObject;

@Slf4j
public class One2OneRoomFactory implements PooledObjectFactory<OneToOneRoom> {
  
  

  @Override
  public void activateObject(PooledObject<OneToOneRoom> pooledObject) throws Exception {
    OneToOneRoom object = pooledObject.getObject();
    // Each activation gets a new id, so a room reused from the pool never keeps the id it had for
    // an earlier pair of clients.
    object.setRid(String.valueOf(IdUtils.snowflake()));
    object.setActive(true);
  }

  @Override
  public void destroyObject(PooledObject<OneToOneRoom> pooledObject)
      throws Exception {
    OneToOneRoom object = pooledObject.getObject();
    object.destroy();
  }

  @Override
  public PooledObject<OneToOneRoom> makeObject() throws Exception {
    OneToOneRoom oneToOneRoom = new OneToOneRoom();
    log.info("构建一对一房间对象,房间类型为：{}", RoomEnum.of(oneToOneRoom.getType()));
    return new DefaultPooledObject<>(oneToOneRoom);
  }

  @Override
  public void passivateObject(PooledObject<OneToOneRoom> pooledObject)
      throws Exception {
    OneToOneRoom oneToOneRoom = pooledObject.getObject();
    oneToOneRoom.setRid(null);
    oneToOneRoom.getClientList().clear();
  }

  @Override
  public boolean validateObject(PooledObject<OneToOneRoom> pooledObject) {
    OneToOneRoom object = pooledObject.getObject();
    return object.isActive();
  }



}

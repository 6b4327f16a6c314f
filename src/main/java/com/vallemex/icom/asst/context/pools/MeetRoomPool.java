/*
 * Generic commons-pool2 pool of meeting rooms, tagged with the RoomPool annotation. Each
 * constructor passes its arguments straight to GenericObjectPool, so borrowing and returning run
 * through the supplied factory's lifecycle methods.
 */
package com.vallemex.icom.asst.context.pools;

import com.vallemex.icom.asst.common.annotation.RoomPool;
import com.vallemex.icom.asst.common.pojo.room.MeetRoom;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.AbandonedConfig;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

@RoomPool
public class MeetRoomPool extends GenericObjectPool<MeetRoom> {


  public MeetRoomPool(PooledObjectFactory<MeetRoom> factory) {
    super(factory);
  }

  public MeetRoomPool(PooledObjectFactory<MeetRoom> factory,
      GenericObjectPoolConfig<MeetRoom> config) {
    super(factory, config);
  }

  /**
   * The abandoned config lets the pool reclaim rooms that were borrowed and never returned.
   */
  public MeetRoomPool(PooledObjectFactory<MeetRoom> factory, GenericObjectPoolConfig<MeetRoom> config,
      AbandonedConfig abandonedConfig) {
    super(factory, config, abandonedConfig);
  }

}

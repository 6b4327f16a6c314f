/*
 * Generic commons-pool2 pool of one-to-one rooms, tagged with the RoomPool annotation. Its three
 * constructors only forward the factory, the optional pool config and the optional
 * abandoned-object config to GenericObjectPool.
 */
package com.vallemex.icom.asst.context.pools;

import com.vallemex.icom.asst.common.annotation.RoomPool;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.AbandonedConfig;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

@RoomPool
public class One2OneRoomPool extends GenericObjectPool<OneToOneRoom> {

  public One2OneRoomPool(PooledObjectFactory<OneToOneRoom> factory) {
    super(factory);
  }

  /**
   * The config sets limits such as the maximum number of rooms, and whether validateObject runs on
   * borrow or on return.
   */
  public One2OneRoomPool(PooledObjectFactory<OneToOneRoom> factory, GenericObjectPoolConfig<OneToOneRoom> config) {
    super(factory, config);
  }

  public One2OneRoomPool(PooledObjectFactory<OneToOneRoom> factory,
      GenericObjectPoolConfig<OneToOneRoom> config, AbandonedConfig abandonedConfig) {
    super(factory, config, abandonedConfig);
  }

}

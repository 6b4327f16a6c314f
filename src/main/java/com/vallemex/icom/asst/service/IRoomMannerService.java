/*
 * Generic room-capacity contract: join and leave change a room's member count, within the shared
 * limits below.
 */
package com.vallemex.icom.asst.service;

public interface IRoomMannerService<T> {

    /** 用户一对一最大房间人数 */
    int ONE_TO_ONE = 2;

    /** 用户多对多最大房间人数 */
    int MANY = 14;

    /** 会见人数 */
    int MEET_ROOM = 14;

    /** 房间人数增添逻辑 */
    void join(T t);

    /** 房间人数减去逻辑 */
    void leave(T t);

}

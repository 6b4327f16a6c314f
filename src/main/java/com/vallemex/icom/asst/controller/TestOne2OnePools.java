/*
 * Test endpoints under "pool" that borrow OneToOneRoom objects from One2OneRoomPool and give them
 * back. A GET on /get borrows a room and records it in a static map keyed by its rid. A GET on
 * /remove/{rid} takes that entry out and returns the room to the pool, so a rid must first come
 * from /get. Both handlers catch and print every exception instead of failing the request.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("pool")
@RestController
public class TestOne2OnePools {

    private static final Logger log = LoggerFactory.getLogger(TestOne2OnePools.class);
    @Autowired
    private One2OneRoomPool one2OneRoomPool;
    /**
     * Static, so every request and thread shares one registry; ConcurrentHashMap lets concurrent
     * get and remove calls update it without extra locking.
     */
    public static final Map<String,OneToOneRoom> map = new ConcurrentHashMap<>();

    @GetMapping("/get")
    public String  getObj(){
        try {
            OneToOneRoom oneToOneRoom = one2OneRoomPool.borrowObject();
            log.info("得到房间---->房间号：{},可用对象数量：{}",oneToOneRoom.getRid(),one2OneRoomPool.getNumActive());
            map.put(oneToOneRoom.getRid(),oneToOneRoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is "1" whether the borrow succeeded or an exception was caught and printed.
        return "1";
    }
    @GetMapping("/remove/{rid}")
    public void remove(@PathVariable Long rid){

        try {
            // 房间以字符串形式的房间号为键; the entry is taken out, so a room goes back only once
            OneToOneRoom oneToOneRoom = map.remove(String.valueOf(rid));
            // If the rid was never recorded or was already removed, map.remove gives null and that
            // null is what gets passed here.
            one2OneRoomPool.returnObject(oneToOneRoom);
            log.info("删除房间---->房间号：{},使用对象数：{}  {},",oneToOneRoom.getRid(),one2OneRoomPool.getNumActive(),one2OneRoomPool.getNumIdle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Runs against the Spring-managed One2OneRoomPool. The first test borrows twenty rooms while
 * keeping the active count at or under the pool's maximum. The second borrows two rooms and
 * returns them, logging the active count each time.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class TestOne2OnePools {

    private final static Logger log = LoggerFactory.getLogger(TestOne2OnePools.class);

    @Autowired
    private One2OneRoomPool one2OneRoomPool;

    @Test
    public void testOne2OneRoomPool1() {
        int size = 20;

        // Math.max keeps the initial capacity positive even if size were set to zero.
        List<OneToOneRoom> list = new ArrayList<>(Math.max(1, size));

        try {
            for (int i = 0; i < size; i++) {
                // Once every allowed object is out, the oldest borrowed room goes back first, so
                // the borrow below does not find the pool exhausted. If maxTotal were 8,
                // iterations 8 to 19 would each return list index 0 before borrowing.
                if (one2OneRoomPool.getNumActive() >= one2OneRoomPool.getMaxTotal()) {
                    OneToOneRoom oneToOneRoom = list.get(0);
                    one2OneRoomPool.returnObject(oneToOneRoom);
                    list.remove(0);
                }

                OneToOneRoom oneToOneRoom = one2OneRoomPool.borrowObject();
                log.info("一对一房间对象池:{}，房间id：{}，下标：{}，list{}，活跃：{}，空闲：{}", oneToOneRoom, oneToOneRoom.getRid(),
                        i, list.size(), one2OneRoomPool.getNumActive(), one2OneRoomPool.getNumIdle());
                list.add(oneToOneRoom);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // The rooms still borrowed go back, so later borrows from the shared pool don't block.
            list.forEach(one2OneRoomPool::returnObject);
        }
    }

    /*
     比较从池中取出的两个对象是否相同
     */
    @Test
    public void testOne2OneRoomPool2() throws Exception {
        OneToOneRoom oneToOneRoom1 = one2OneRoomPool.borrowObject();
        OneToOneRoom oneToOneRoom2 = one2OneRoomPool.borrowObject();
        // Prints whether the two borrowed rooms compare equal under OneToOneRoom's equals.
        System.out.println(oneToOneRoom1.equals(oneToOneRoom2));
        log.info("可用对象数:{}", one2OneRoomPool.getNumActive());
        // Each return should lower the logged active count by one.
        one2OneRoomPool.returnObject(oneToOneRoom1);
        log.info("可用对象数:{}", one2OneRoomPool.getNumActive());
        one2OneRoomPool.returnObject(oneToOneRoom2);
        log.info("可用对象数:{}", one2OneRoomPool.getNumActive());

    }
}

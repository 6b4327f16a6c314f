/*
 * Builds the two room pools, one-to-one and meeting, as Spring beans from the bound
 * RoomPoolsProperties. Each bean method creates a factory and a pool config, and applies the same
 * limits and checks through initConfig. It then stores the new pool in its field and prefills it
 * by calling addObject repeatedly. The prefill helpers read the pool from that field, so the field
 * must be assigned before they run. Any failure while adding aborts the bean method with a
 * RuntimeException.
 */
package com.vallemex.icom.asst.conf;

import com.vallemex.icom.asst.common.pojo.room.MeetRoom;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.conf.properties.RoomPoolsProperties;
import com.vallemex.icom.asst.context.pools.MeetRoomFactory;
import com.vallemex.icom.asst.context.pools.MeetRoomPool;
import com.vallemex.icom.asst.context.pools.One2OneRoomFactory;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(RoomPoolsProperties.class)
public class RooMPoolConfig {
    private static final Logger log = LoggerFactory.getLogger(RooMPoolConfig.class);

    /**
     * Bound limits shared by both pools, read when the pool config is filled and again when the
     * prefill count is chosen.
     */
    private final RoomPoolsProperties roomPoolsProperties;

    /**
     * Set by the bean methods and read by the prefill helpers; each holds the same instance its
     * bean method returns.
     */
    private One2OneRoomPool one2OneRoomPool;
    private MeetRoomPool meetRoomPool;

    @Autowired
    public RooMPoolConfig(RoomPoolsProperties roomPoolsProperties) {
        this.roomPoolsProperties = roomPoolsProperties;
    }

    /**
     * 用户一对一视频匹配的房间池
     */
    @Bean
    @ConditionalOnClass(OneToOneRoom.class)
    protected One2OneRoomPool one2OneRoomPool() {
        // This bean is registered only when OneToOneRoom is on the classpath.
        One2OneRoomFactory factory = new One2OneRoomFactory();
        GenericObjectPoolConfig<OneToOneRoom> config = new GenericObjectPoolConfig<>();
        // The shared limits are applied to the config before it is handed to the pool constructor
        // below.
        initConfig(config);

        // Assigned to the field first because initOne2OneRoomPools adds rooms through this field,
        // not through a parameter.
        one2OneRoomPool = new One2OneRoomPool(factory, config);

        //初始化对象池中的对象
        initOne2OneRoomPools(roomPoolsProperties.getInitialSize(), roomPoolsProperties.getMaxIdle());

        return one2OneRoomPool;
    }

    /**
     * 会议房间池
     */
    @Bean
    @ConditionalOnClass(MeetRoom.class)
    protected MeetRoomPool meetRoomPool() {
        MeetRoomFactory factory = new MeetRoomFactory();
        GenericObjectPoolConfig<MeetRoom> config = new GenericObjectPoolConfig<>();
        initConfig(config);

        // Stored before prefill for the same reason: initMeetRoomPools reads meetRoomPool from the
        // field.
        meetRoomPool = new MeetRoomPool(factory, config);

        //初始化对象池中的对象
        initMeetRoomPools(roomPoolsProperties.getInitialSize(), roomPoolsProperties.getMaxIdle());
        return meetRoomPool;
    }

    /**
     * 公共配置
     */
    private void initConfig(GenericObjectPoolConfig config) {
        // 最大闲置数
        config.setMaxIdle(roomPoolsProperties.getMaxIdle());
        // 最大总数
        config.setMaxTotal(roomPoolsProperties.getMaxTotal());
        // 最小闲置数
        config.setMinIdle(roomPoolsProperties.getMinIdle());
        // 配置当对象池耗尽时，对外调用（borrowObject）是否阻塞，直到超时，如果为false则表示当连接池耗尽的时候直接抛NoSuchElementException异常
        config.setBlockWhenExhausted(true);
        // 从对象池借出对象时验证对象
        config.setTestOnBorrow(true);
        // 对象归还到对象池时不验证对象
        config.setTestOnReturn(false);
        // 空闲检测时验证对象，验证失败的对象从池中删除
        config.setTestWhileIdle(true);
        // 配置检测空闲对象线程的执行周期，以毫秒为单位。如果为负值，则表示不运行检测线程。默认为-1
        config.setTimeBetweenEvictionRunsMillis(-1);
        // 关闭JMX
        config.setJmxEnabled(false);
    }

    /**
     * 初始化一对一视频房间
     */
    private void initOne2OneRoomPools(int initialSize, int maxIdle) {
        // A negative initialSize skips prefill entirely, even when maxIdle is positive; an
        // initialSize of zero still prefills up to maxIdle.
        if (initialSize < 0) {
            return;
        }
        // The prefill count is the larger value: initialSize 5 with maxIdle 10 adds 10 rooms,
        // while initialSize 12 with maxIdle 10 adds 12.
        int size = Math.max(initialSize, maxIdle);
        try {
            for (int i = 0; i < size; i++) {
                one2OneRoomPool.addObject();
            }
            log.info("*****************一对一房间池初始化完成*****************");
        } catch (Exception e) {
            // Any exception from addObject is rethrown unchecked, so bean creation fails instead
            // of returning a partly filled pool.
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化会议房间
     */
    private void initMeetRoomPools(int initialSize, int maxIdle) {
        if (initialSize < 0) {
            return;
        }
        // Same rules as the one-to-one prefill: a negative initialSize skips it, otherwise
        // max(initialSize, maxIdle) meeting rooms are added.
        int size = Math.max(initialSize, maxIdle);
        try {
            for (int i = 0; i < size; i++) {
                meetRoomPool.addObject();
            }
            log.info("*****************会议房间池初始化完成*****************");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

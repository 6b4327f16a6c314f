/*
 * Builds two Spring-managed pools of reusable room objects, one for one-to-one rooms and one for
 * meeting rooms, both sized from ObjectPoolsProperties. Each bean method creates its factory,
 * applies the shared settings from initConfig, stores the new pool in its field and then prefills
 * it; the prefill reads that field, so the assignment must come first. A failure while prefilling
 * aborts creation of that bean.
 */
package com.vallemex.icom.asst.conf;

import com.vallemex.icom.asst.common.model.room.MeetRoom;
import com.vallemex.icom.asst.common.model.room.OneToOneRoom;
import com.vallemex.icom.asst.conf.properties.ObjectPoolsProperties;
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
@EnableConfigurationProperties(ObjectPoolsProperties.class)
public class ObjectPoolConfig {
    private static final Logger log = LoggerFactory.getLogger(ObjectPoolConfig.class);

    /**
     * Supplies maxIdle, maxTotal, minIdle and initialSize to both pools.
     */
    private final ObjectPoolsProperties objectPoolsProperties;

    /**
     * Set by one2OneRoomPool() and read by initOne2OneRoomPools; null until that bean method runs.
     */
    private One2OneRoomPool one2OneRoomPool;

    private MeetRoomPool meetRoomPool;

    @Autowired
    public ObjectPoolConfig(ObjectPoolsProperties objectPoolsProperties) {
        this.objectPoolsProperties = objectPoolsProperties;
    }

    /**
     * 一对一房间池
     */
    @Bean
    @ConditionalOnClass({OneToOneRoom.class})
    protected One2OneRoomPool one2OneRoomPool() {
        //创建对象池的工厂类
        One2OneRoomFactory factory = new One2OneRoomFactory();
        //创建一个对象池的配置类
        GenericObjectPoolConfig<OneToOneRoom> config = new GenericObjectPoolConfig<>();
        // The raw-typed parameter of initConfig lets one routine set up both pool configs.
        initConfig(config);
        //创建对象池
        one2OneRoomPool = new One2OneRoomPool(factory, config);
        initOne2OneRoomPools(objectPoolsProperties.getInitialSize(), objectPoolsProperties.getMaxIdle());
        return one2OneRoomPool;
    }

    /**
     * 会议房间
     */

    @Bean
    @ConditionalOnClass({MeetRoom.class})
    protected MeetRoomPool meetRoomPool() {
        //创建对象池的工厂类
        MeetRoomFactory factory = new MeetRoomFactory();
        //创建一个对象池的配置类
        GenericObjectPoolConfig<MeetRoom> config = new GenericObjectPoolConfig<>();
        initConfig(config);
        //创建对象池
        meetRoomPool = new MeetRoomPool(factory, config);
        initMeetRoomPools(objectPoolsProperties.getInitialSize(), objectPoolsProperties.getMaxIdle());
        return meetRoomPool;
    }


    /**
     * Borrowers wait instead of failing when all maxTotal objects are out, and each object is
     * validated by the factory on borrow but not on return. The negative interval keeps the
     * background evictor from running.
     */
    private void initConfig(GenericObjectPoolConfig config) {
        //最大空闲数
        config.setMaxIdle(objectPoolsProperties.getMaxIdle());
        //最大池数
        config.setMaxTotal(objectPoolsProperties.getMaxTotal());
        //获取最小空闲数
        config.setMinIdle(objectPoolsProperties.getMinIdle());
        //是否设置 资源池满时 阻塞
        config.setBlockWhenExhausted(true);
        //在获取连接的时候检查有效性, 默认false
        config.setTestOnBorrow(true);
        //在return给pool时不检查有效性, 默认false
        config.setTestOnReturn(false);
        //在空闲时检查有效性, 默认false
        config.setTestWhileIdle(true);
        //从不逐出空闲池中的对象
        config.setTimeBetweenEvictionRunsMillis(-1);
        //禁用JMX
        config.setJmxEnabled(false);
    }

    private void initOne2OneRoomPools(int initialSize, int maxIdle) {
        // A negative initialSize turns prefilling off.
        if (initialSize < 0) {
            return;
        }
        // The larger count wins: initialSize 5 with maxIdle 8 adds 8 rooms, initialSize 10 with
        // maxIdle 8 adds 10.
        int size = Math.max(initialSize, maxIdle);
        try {
            for (int i = 0; i < size; i++) {
                one2OneRoomPool.addObject();
            }
            log.info("*****************一对一房间池初始化完成*****************");
        } catch (Exception e) {
            // Rethrowing unchecked lets the error leave the bean method and fail pool creation.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same prefill rule as initOne2OneRoomPools, applied to the meeting-room pool.
     */
    private void initMeetRoomPools(int initialSize, int maxIdle) {
        if (initialSize < 0) {
            return;
        }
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

package com.vallemex.icom.asst.conf.properties;

import lombok.Data;

/**
 * @description: 线程池基础参数
 **/
@Data
public abstract class AbstractExecutorPool {
    /**
     * 核心线程数
     */
    private int corePoolSize;
    /**
     * 最大线程数
     */
    private int maxPoolSize;
    /**
     * 空闲线程存活秒数
     */
    private int keepAliveSeconds;
    /**
     * 队列容量
     */
    private int queueCapacity;
}

/*
 * Holds pool sizing values bound from properties under obj.pool, with defaults of 10 max idle, 50
 * max total, 5 min idle and 10 initial.
 */
package com.vallemex.icom.asst.conf.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @description: 连接池全局配置
 **/
@Data
@ConfigurationProperties(prefix = ObjectPoolsProperties.PRE)
public class ObjectPoolsProperties {
    public static final String PRE = "obj.pool";
    /**
     * 连接池中最大空闲连接数
     */
    private int maxIdle=10;
    /**
     * 连接池中最大连接数
     */
    private int maxTotal=50;
    /**
     * 连接池中最小空闲连接数
     */
    private int minIdle=5;
    /**
     * 连接池初始化连接数目大小
     */
    private int initialSize=10;
}

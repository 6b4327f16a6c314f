/*
 * Spring bean that binds publisher thread pool settings from async.pools.publisher; the other pool
 * fields come from AbstractExecutorPool, and only the thread name prefix is given a default here.
 */
package com.vallemex.icom.asst.conf.properties;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: 推流端线程池
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@Component
@ConfigurationProperties(prefix = "async.pools.publisher")
public class PublisherExecutorPool extends AbstractExecutorPool {
    private String threadNamePrefix = "publisher-thread-pools";
}

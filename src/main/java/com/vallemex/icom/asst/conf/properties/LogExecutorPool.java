/*
 * Binds the async.pools.log keys from conf/logTaskPool.properties on the classpath onto the
 * executor settings inherited from AbstractExecutorPool, adding a thread-name prefix.
 */
package com.vallemex.icom.asst.conf.properties;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Data
@EqualsAndHashCode(callSuper = true)
@Component
@ConfigurationProperties(prefix = "async.pools.log")
@PropertySource("classpath:/conf/logTaskPool.properties")
public class LogExecutorPool extends AbstractExecutorPool {
    /**
     * Kept unless the properties set threadNamePrefix.
     */
    private String threadNamePrefix = "log-thread-pools";
}

/*
 * Binds the async.pools.local keys from conf/localPool.properties on the classpath onto the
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
@ConfigurationProperties(prefix = "async.pools.local")
@PropertySource("classpath:/conf/localPool.properties")
public class LocalExecutorPool extends AbstractExecutorPool {
    /**
     * Kept unless the properties set threadNamePrefix.
     */
    private String threadNamePrefix = "local-thread-pools";
}

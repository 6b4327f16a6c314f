/*
 * Holds object-pool sizing bound from properties under obj.pool, which PRE repeats; any key left
 * unset keeps its default below.
 */
package com.vallemex.icom.asst.conf.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "obj.pool")
public class RoomPoolsProperties {
    public static final String PRE = "obj.pool";
    private int maxIdle = 10;
    private int maxTotal = 50;
    private int minIdle = 5;
    private int initialSize = 10;
}

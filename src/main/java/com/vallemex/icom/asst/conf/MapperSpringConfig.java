package com.vallemex.icom.asst.conf;

import org.mapstruct.MapperConfig;

/**
 * 增加 spring 托管
 */
@MapperConfig(componentModel = "spring")
public class MapperSpringConfig {
}

package com.vallemex.icom.asst.conf;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 读取属性配置文件
 */
  @PropertySource(value = "classpath:/conf/mq.properties")
  @Component
  @Data
  @ToString
  @EqualsAndHashCode(callSuper = false)
  public class PropertiesConfig {

}

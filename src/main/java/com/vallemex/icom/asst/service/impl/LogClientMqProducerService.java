/*
 * Producer for log messages with String payloads, bound to the topic1 and group1 properties.
 */
package com.vallemex.icom.asst.service.impl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/***
 * @description logger mq
 */
@Component
public class LogClientMqProducerService extends BaseMqProducerService<String> {
    /**
     * MqConsumerClientLogService listens on the topic named by the same topic1 property.
     */
    public LogClientMqProducerService(@Value("${rocketmq.producer.topic1}") String producerTopic,
                                      @Value("${rocketmq.producer.group1}") String producerGroup) {
        super(producerTopic,producerGroup);
    }
}

/*
 * Consumes ClientLogTask messages from the topic1 topic under the group1 consumer group. Each
 * payload is handed to LogService, which stores it and replies to the client.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.common.pojo.message.RocketMqMessage;

import org.apache.rocketmq.spring.annotation.RocketMQMessageListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@RocketMQMessageListener(
        topic = "${rocketmq.producer.topic1}",consumerGroup = "${rocketmq.producer.group1}")
public class MqConsumerClientLogService extends BaseMqConsumerService<ClientLogTask> {
    private static final Logger log = LoggerFactory.getLogger(MqConsumerClientLogService.class);
    private final LogService logService;

    @Override
    public void onMessage(RocketMqMessage<ClientLogTask> rocketMqMessage) {
        // This prints before processing, so the message appears even if clientLogReport fails
        // later.
        System.out.println("消费成功");
        logService.clientLogReport(rocketMqMessage.getContent());
    }

    /**
     * Depends on the concrete LogService instead of on ILogService.
     */
    public MqConsumerClientLogService(final LogService logService) {
        this.logService = logService;
    }
}

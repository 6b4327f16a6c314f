/*
 * Typed base for RocketMQ listeners whose payloads arrive wrapped in RocketMqMessage.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.pojo.message.RocketMqMessage;

import org.apache.rocketmq.spring.core.RocketMQListener;

public abstract class BaseMqConsumerService<T> implements RocketMQListener<RocketMqMessage<T>> {
}

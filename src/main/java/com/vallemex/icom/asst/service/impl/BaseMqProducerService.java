/*
 * Base RocketMQ producer that wraps a payload in a RocketMqMessage envelope and sends it
 * asynchronously. Each subclass fixes the topic and group through the public constructor. The
 * RocketMQTemplate is field-injected by Spring, so send works only on container-managed instances.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.vallemex.icom.asst.common.pojo.message.RocketMqMessage;

import javax.annotation.Resource;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.spring.core.RocketMQTemplate;
import org.apache.rocketmq.spring.support.RocketMQHeaders;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;

/**
 * @description mq抽象生产者
 */
public abstract class BaseMqProducerService<T> {

    /**
     * 生产者topic
     */
    private String producerTopic;

    /**
     * 生产者组
     */
    private String producerGroup;

    @Resource
    private RocketMQTemplate rocketMQTemplate;

    public BaseMqProducerService(String producerTopic, String producerGroup) {
        this.producerTopic = producerTopic;
        this.producerGroup = producerGroup;
    }

    private BaseMqProducerService() {
    }

    /**
     * 异步发送消息，msgKey为空时生成随机key
     * @param content {@link T}
     */
    public void send(T content, String msgKey) {
        // A blank or null key is replaced by a random UUID with its four hyphens removed, which
        // gives 32 hex characters (36 minus 4).
        if (StrUtil.isBlank(msgKey)) {
            msgKey = UUID.randomUUID().toString().replace("-", "");
        }
        RocketMqMessage<T> rocketMqMessage = new RocketMqMessage<>();
        rocketMqMessage.setProducerTopic(producerTopic);
        rocketMqMessage.setProducerGroup(producerGroup);
        rocketMqMessage.setContent(content);
        rocketMqMessage.setMsgKey(msgKey);
        // The key goes into the envelope and also into the KEYS header, which RocketMQ uses as the
        // message key.
        Message<RocketMqMessage<T>> messageMessage =
                MessageBuilder.withPayload(rocketMqMessage).setHeader(RocketMQHeaders.KEYS, msgKey).build();
        // asyncSend returns at once and reports the outcome only through this callback, which runs
        // later. The caller of send is never told whether delivery worked.
        rocketMQTemplate.asyncSend(producerTopic, messageMessage, new SendCallback() {
            @Override
            public void onSuccess(SendResult sendResult) {
                // A send that returns another status, such as a flush or slave timeout, prints
                // nothing.
                if (sendResult.getSendStatus() == SendStatus.SEND_OK) {
                    System.out.println("消息投递成功");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                System.out.println("消息投递失败");
            }
        });
    }

}

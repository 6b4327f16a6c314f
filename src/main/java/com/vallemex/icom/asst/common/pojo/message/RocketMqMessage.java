package com.vallemex.icom.asst.common.pojo.message;

import java.io.Serializable;

import lombok.Data;

/**
 * MQ消息
 *
 */
@Data
public class RocketMqMessage<T> implements Serializable {

    /**
     * 消息体
     */
    private T content;

    /**
     * 消息KEY
     */
    private String msgKey;

    /**
     * 消息产生者所使用的topic
     */
    private String producerTopic;

    /**
     * 消息生产者所使用的group
     */
    private String producerGroup;

    /**
     * tag
     */
    private String producerTag;
}

/*
 * Overloads send a message of type T to one id, a set of ids, or a Netty channel.
 */
package com.vallemex.icom.asst.service;

import io.netty.channel.Channel;

import java.util.Set;

public interface ISendMessage<T>{
    // 发送信息
    void send(String ice,T message);
    // 群发信息
    void send(Set<String> iceAll, T message);
    // 发送音频与视频
    void send(Channel channel, T message);
}

/*
 * Keeps two process-wide registries of Netty connections: a channel group of every connected
 * channel, and a map from user id to that user's channel. Both are static, so every instance and
 * any other class sees the same entries. Lookups by user id return Optional and log an error when
 * the user is not present. Removal by channel scans the user map to find the user id that owns the
 * channel.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.util.ObjectUtil;

import io.netty.channel.Channel;
import io.netty.channel.ChannelId;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 保存客户端连入后的channel
 */
@Component
public class ChannelPoolService {
    private final static Logger log = LoggerFactory.getLogger(ChannelPoolService.class);
    /**
     * Holds channels regardless of user binding; removal here is separate from removal in
     * channelIdMap.
     */
    public static ChannelGroup channelGroup = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    public static Map<String, Channel> channelIdMap = new ConcurrentHashMap<>(16);

    public void addChannel(Channel channel) {
        channelGroup.add(channel);
    }

    public void removeChannel(Channel channel) {
        channelGroup.remove(channel);
    }

    /**
     * One channel per user: binding a user again replaces the earlier channel.
     */
    public void addUserChannel(String userId, Channel channel) {
        channelIdMap.put(userId, channel);
    }

    public void delUserChannel(String userId) {
        channelIdMap.remove(userId);
    }

    /**
     * Removes only the first user id found for this channel; if the same channel is bound under
     * several ids, the others stay.
     */
    public void delUserChannel(Channel channel) {
        Optional<String> userId = getChannelForMap(channel);
        userId.ifPresent(this::delUserChannel);
    }

    public Optional<Channel> getChannel(ChannelId channelId) {
        return Optional.ofNullable(channelGroup.find(channelId));
    }

    /**
     * An absent user is logged as an error before the empty Optional is returned, so callers need
     * not log it again.
     */
    public Optional<Channel> getChannel(String userId) {
        Optional<Channel> optionalChannel = Optional.ofNullable(channelIdMap.get(userId));
        if (optionalChannel.isPresent()) {
            return optionalChannel;
        }
        log.error("用户已下线");
        return Optional.empty();
    }

    //获取userId
    private Optional<String> getChannelForMap(Channel channel) {
        // Linear scan over all bindings, matching on channel id instead of channel identity.
        return channelIdMap
                .entrySet()
                .stream()
                //判断相同的channelId 如果是就找到现在的userId
                .filter(it -> ObjectUtil.equals(it.getValue().id(), channel.id()))
                .map(Map.Entry::getKey)
                .findFirst();
    }

}

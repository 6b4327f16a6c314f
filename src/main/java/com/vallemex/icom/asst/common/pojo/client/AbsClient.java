/*
 * Abstract client pairing a websocket Session with a client id, with Lombok generating the builder
 * and accessors; equality and hashing both use the session's channel id plus clientId.
 */
package com.vallemex.icom.asst.common.pojo.client;

import io.netty.channel.ChannelId;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;
import org.yeauty.pojo.Session;

/**
 * 抽象客户端
 */
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@ToString
public abstract class AbsClient {
    private Session session;
    private String clientId;

    public ChannelId getSessionId() {
        return session.id();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so different subclasses never compare equal even with
        // the same session and id.
        if (o == null || getClass() != o.getClass()) return false;
        AbsClient client = (AbsClient) o;
        return session.id().equals(client.session.id()) &&
                clientId.equals(client.clientId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(session.id(), clientId);
    }

}

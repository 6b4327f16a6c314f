/*
 * Holds a call room's fixed type and capacity along with a mutable client list, a room id and an
 * active flag, and subclasses supply the type and quota. Clients enter through register and leave
 * through nullify, and id lookups scan the list in order. destroy both deactivates and empties the
 * room, while clear only empties it.
 */
package com.vallemex.icom.asst.common.pojo.room;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.pojo.client.AbsClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.EqualsAndHashCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lombok builds equals and hashCode from every instance field, including the client list and
 * active flag, so a room's hash changes whenever clients join or leave or the room is activated.
 */
@EqualsAndHashCode
public abstract class AbsRoom implements Serializable {

    private final static Logger log = LoggerFactory.getLogger(AbsRoom.class);

    private static final long serialVersionUID = 1220044544122343234L;

    /**
     * 房间类型(一对一/不定人/固定人通话等)
     */
    private final String type;

    /**
     * 房间最大人数,具体视具体业务而定
     */
    private final int quota;

    /**
     * 房间使用人员,具体视具体业务而定
     */
    private final List<AbsClient> clientList = new ArrayList<>();

    /**
     * 房间号
     */
    private String rid;

    /**
     * 房间激活状态
     */
    private boolean active;

    /**
     * 注销房间(用于闲置房间)
     * 作用:
     * 1.修改房间激活状态
     * 2.清空房间内的客户端
     */
    public void destroy() {
        this.active = false;
        this.clientList.clear();
        log.info("房间销毁,房间类型为：{}", this.type);
    }

    /**
     * 注册登记客户端
     *
     * @param client 自定义信息类
     */
    public void register(AbsClient client) {
        // Null clients are dropped, and List.contains uses equals, so registering the same client
        // twice leaves one entry; the quota is not checked here.
        if (ObjectUtil.isNotNull(client) && !clientList.contains(client)) {
            clientList.add(client);
        }
    }

    /**
     * 注销登记客户端
     *
     * @param client 自定义信息类
     */
    public void nullify(AbsClient client) {
        if (ObjectUtil.isNotNull(client)) {
            clientList.remove(client);
        }
    }

    /**
     * 获取房间中的客户端
     *
     * @param clientId 客户端ID
     * @return 如果找到了,就返回客户端,否则返回null
     */
    public AbsClient getClient(String clientId) {
        // Optional.of throws NullPointerException for a null id; when no client matches, the
        // mapper returns null, the Optional becomes empty, and the fallback logs the id and
        // returns null.
        return Optional
                .of(clientId)
                .map(cid -> {
                    AbsClient client = null;
                    for (AbsClient absClient : clientList) {
                        if (absClient.getClientId().equals(cid)) {
                            client = absClient;
                            break;
                        }
                    }
                    return client;
                })
                .orElseGet(() -> {
                    log.error("房间里不存在该客户端:{}", clientId);
                    return null;
                });
    }

    /**
     * 清空房间
     */
    public void clear() {
        clientList.clear();
    }

    /**
     * 比较最大人数与当前人数
     *
     * @return 当前人数不超过最大人数时返回true
     */
    public boolean isOverQuota() {
        // True while size is at most quota: with quota 2, two clients give true and a third gives
        // false.
        return this.quota >= this.clientList.size();
    }

    /**
     * 房间是否包含指定的client
     *
     * @param clientId 客户端ID
     * @return 包含则返回true,不包含返回false
     */
    public boolean isContainClient(String clientId) {
        // Resolves the id through getClient and then tests membership; on a miss getClient logs an
        // error and returns null, and contains(null) is false because register never adds null.
        return Optional.of(clientId)
                .map(id -> clientList.contains(getClient(clientId)))
                .orElse(false);
    }

    /**
     * 设置房间类型和房间容量
     *
     * @param type  房间类型
     * @param quota 房间容量
     */
    public AbsRoom(final String type, final int quota) {
        this.type = type;
        this.quota = quota;
    }

    public String getType() {
        return this.type;
    }

    public int getQuota() {
        return this.quota;
    }

    /**
     * Returns the live list, so adding through it bypasses register's null and duplicate checks.
     */
    public List<AbsClient> getClientList() {
        return this.clientList;
    }

    public String getRid() {
        return this.rid;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setRid(final String rid) {
        this.rid = rid;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "AbsRoom(type=" + this.getType() + ", quota=" + this.getQuota() + ", clientList=" + this.getClientList() + ", rid=" + this.getRid() + ", active=" + this.isActive() + ")";
    }

}

/*
 * Shared room logic over the GlobalMap registry. Subclasses create rooms, look up clients and
 * handle disconnect events. This base resolves rooms by id or by client, registers clients in the
 * room map and tears rooms down. Room state lives in GlobalMap, so each lookup here reflects what
 * other services have added or removed. Null ids or clients are logged and answered with null or
 * false instead of an exception.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.event.ConnectCloseEventData;
import com.vallemex.icom.asst.common.pojo.client.AbsClient;
import com.vallemex.icom.asst.common.pojo.room.AbsRoom;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.context.handle.room.RoomFactory;
import com.vallemex.icom.asst.endpoint.GlobalMap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;

public abstract class BaseRoomService<R,C> {

    private static final Logger log = LoggerFactory.getLogger(BaseRoomService.class);

    /**
     * 房间工厂
     */
    public final RoomFactory roomFactory;

    /**
     * 全局map
     */
    public final GlobalMap globalMap;

    /**
     * 创建房间接口
     * @return R
     */
    public abstract R creatRoom(C c);

    /**
     * 获取全局房间信息
     * @param roomId
     * @return
     */
    public AbsRoom getRoomByRoomId(String roomId) {
        // Optional.map turns a null roomId and a room missing from GlobalMap into the same empty
        // case, so either one logs an error and returns null.
        return Optional.ofNullable(roomId)
                .map(globalMap::room)
                .orElseGet(() -> {
                    log.error("获取房间失败");
                    return null;
                });
    }

    /**
     * 删除房间接口
     * @param roomId
     */
    public void delRoom(String roomId) {
        // A null id is ignored. For one-to-one rooms, each member's published entry is cleared
        // first. The room is then released through the factory and only afterwards removed from
        // GlobalMap.
        Optional.ofNullable(roomId).ifPresent(rid -> {
            AbsRoom absRoom = getRoomByRoomId(rid);
            if (absRoom instanceof  OneToOneRoom) {
                absRoom.getClientList().forEach(it -> globalMap.delPublished(it.getClientId()));
            }
            roomFactory.delete(absRoom);
            globalMap.delRoom(rid);
        });
    }

    /**
     * 添加客户端成员
     * @param absRoom
     * @param absClient
     * @return
     */
    public boolean addClientByRoom(AbsRoom absRoom, AbsClient absClient) {
        // Registration is keyed by the room's rid, and the boolean result comes straight from
        // GlobalMap.
        if (Objects.nonNull(absRoom) && Objects.nonNull(absClient)) {
            return globalMap.addClientForRoomMap(absRoom.getRid(), absClient);
        }
        log.error("客户端添加失败");
        return false;
    }

    /**
     * 添加客户端成员
     * @param roomId
     * @param absClient
     * @return
     */
    public boolean addClientByRoom(String roomId, AbsClient absClient) {
        if (Objects.nonNull(roomId) && Objects.nonNull(absClient)) {
            return globalMap.addClientForRoomMap(roomId, absClient);
        }
        log.error("客户端添加失败");
        return false;
    }

    /**
     * 通过客户端id从客户端map中获取客户端信息
     * @param clientId
     * @return
     */
    public abstract C findClientByClientMap(String clientId);

    /**
     * 异常监听关闭释放资源
     * 用户主动断开  释放用户资源
     * @param closeEvent
     */
    @EventListener
    public abstract void leave(ConnectCloseEventData closeEvent);

    /**
     * 通过客户端来获取所在房间信息
     * @param absClient
     * @return
     */
    public AbsRoom findRoomByClient(AbsClient absClient) {
        return globalMap.findRoomByClientForRoomMap(absClient);
    }

    /**
     * 客户端id 是否位于房间map中
     * @param clientId
     * @return
     */
    public boolean isContainClientForRoomMap(String clientId) {
        // Builds the ids of every client in every room and scans the list, so the cost grows with
        // total membership.
        List<String> collect = globalMap.getAllClientsForRoomMap().stream().map(AbsClient::getClientId).collect(Collectors.toList());
        return collect.contains(clientId);
    }

    /**
     * 获取一对一信令房间
     * @param clientId
     * @return
     */
    public OneToOneRoom findRoom(String clientId) {
        // The cast throws ClassCastException when the client's room is not a OneToOneRoom. A null
        // lookup result is returned as null.
        return (OneToOneRoom) globalMap.findRoomByClientForRoomMap(clientId);
    }

    /**
     * Subclass constructors supply both collaborators, which are then shared as public final
     * fields.
     */
    public BaseRoomService(final RoomFactory roomFactory, final GlobalMap globalMap) {
        this.roomFactory = roomFactory;
        this.globalMap = globalMap;
    }
}

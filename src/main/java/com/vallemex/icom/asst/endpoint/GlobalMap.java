/*
 * Keeps the server's in-memory state as one Spring bean: clients keyed by client id, rooms keyed
 * by room id, and a list of client ids that are publishing. Room membership is not stored on the
 * client. It is found by scanning each room's client list, so a client counts as in a room only
 * while that list contains it. Both maps are concurrent, while the published list is a plain
 * ArrayList that keeps duplicates.
 */
package com.vallemex.icom.asst.endpoint;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.pojo.client.AbsClient;
import com.vallemex.icom.asst.common.pojo.room.AbsRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.yeauty.pojo.Session;

/**
 * 全局map
 */
@Component
public class GlobalMap {


    private static final Logger log = LoggerFactory.getLogger(GlobalMap.class);

    /**
     * 创建一个客户端map，用来管理在线用户
     */
    private final Map<String, AbsClient> clientMap = new ConcurrentHashMap<>(16);

    /**
     * 创建一个房间map，用来管理所有的房间
     */
    private final Map<String, AbsRoom> roomMap = new ConcurrentHashMap<>(16);


    /**
     * 已经推流的列表
     */
    private final List<String> publishedList = new ArrayList<>(16);


    /**
     * 向客户端map添加客户端
     *
     * @param absClient 客户端
     */
    public void addClientForClientMap(AbsClient absClient) {
        // With one argument this is true for any non-null client, so a null client is skipped. A
        // client whose id is already present replaces the earlier entry.
        if (ObjectUtil.isAllNotEmpty(absClient)) {
            clientMap.put(absClient.getClientId(), absClient);
        }
    }

    /**
     * 客户端掉线从客户端map删除客户端
     */
    public void delClientForClientMap(Session session) {
        // A null session does nothing. Otherwise every client whose session id equals this one is
        // removed, and removing while streaming is allowed because ConcurrentHashMap views
        // tolerate concurrent changes.
        Optional.ofNullable(session)
                .map(Session::id)
                .ifPresent(
                        id-> clientMap.values().stream().filter( it-> ObjectUtil.equal(id,it.getSessionId()) )
                        .map(AbsClient::getClientId)
                        .forEach(clientMap::remove)
                );
    }

    /**
     * 通过客户端id来查找客户端
     */
    public AbsClient findClientByClientMap(String clientId) {
        // The null check matters because ConcurrentHashMap.get throws on a null key. A null or
        // unknown id both give null.
        return Optional.ofNullable(clientId).map(clientMap::get).orElse(null);
    }


    /**
     * 获取所有客户端
     *
     * @return 客户端列表
     */
    public List<AbsClient> getAllClientsForRoomMap() {
        // A client listed in two rooms appears twice, and an empty room map gives an empty list.
        List<AbsClient> allList = new ArrayList<>(Collections.emptyList());
        for (Map.Entry<String,AbsRoom> absRoomEntry : roomMap.entrySet()) {
            List<AbsClient> clientList = absRoomEntry.getValue().getClientList();
            allList.addAll(clientList);
        }
        return allList;
    }


    /**
     * 通过客户端来查找房间，只有客户端在房间中，才会有所在的房间信息，如果没有所在房间，则返回null。
     * 通过这个方法可以判断该客户是否已经加入了房间
     *
     * @param absClient 客户端
     * @return 房间 没有则返回null
     */
    public AbsRoom findRoomByClientForRoomMap(AbsClient absClient) {
        return Optional.ofNullable(absClient)
                .map(client->{
                    //1. 遍历房间列表来得到房间
                    AbsRoom room=null;
                    // 2.遍历所有房间
                    for (Map.Entry<String,AbsRoom> absRoomEntry : roomMap.entrySet()) {
                        // 3.取得当前房间对象
                        AbsRoom absRoom = absRoomEntry.getValue();
                        // 4.取出房间内的所有客户端
                        List<AbsClient> absClients = absRoom.getClientList();
                        // 5.如果房间中存在相应客户端
                        if (absClients.contains(client)){
                            room=absRoom;
                            // The first matching room wins. Among several, which one comes first
                            // is not defined, as the map's iteration order is unspecified.
                            break;
                        }
                    }
                    return room;
                })
                .orElseGet(() -> {
                    // Reached both for a null client and for a client in no room, since a null
                    // room from the map step also empties the Optional.
                    log.error("通过客户端查找房间失败");
                    return null;
                });
    }

    /**
     * 通过客户端来查找房间，只有客户端在房间中，才会有所在的房间信息，如果没有所在房间，则返回null。
     * @param clientId 客户端id
     * @return 房间
     */
    public AbsRoom findRoomByClientForRoomMap(String clientId){
        AbsClient absClient = findClientByClientMap(clientId);
        return findRoomByClientForRoomMap(absClient);
    }


    /**
     * 通过 id 获取session 连接
     *
     * @param clientId 用户id
     * @return session
     */
    public Session getSession(String clientId) {
        // Unlike findClientByClientMap there is no null guard, so clientId must be non-null. An
        // unknown id, or a client without a session, logs and returns null.
        return Optional.ofNullable(clientMap.get(clientId))
                .map(AbsClient::getSession)
                .orElseGet(()->{
                    log.error("用户已下线");
                    return null;
                });
    }

    /**
     * 根据房间id获取房间
     *
     * @param rid 房间id
     * @return 房间
     */
    public AbsRoom room(String rid) {
        return roomMap.get(rid);
    }

    /**
     * 新增房间
     */
    public void newRoom(AbsRoom room) {
        // A room whose rid is already present replaces the earlier one, dropping its client list
        // from the map.
        roomMap.put(room.getRid(), room);
    }


    /**
     * 删除房间
     */
    public void delRoom(AbsRoom room) {
        this.delRoom(room.getRid());
    }


    /**
     * 删除房间
     */
    public void delRoom(String rid){
        roomMap.remove(rid);
    }


    /**
     * 向房间中添加连接（成员）
     *
     */
    public boolean addClientForRoomMap(String roomId, AbsClient absClient){
        // The room must already exist, since a missing rid makes get return null and the chained
        // call throws.
        return roomMap.get(roomId).getClientList().add(absClient);
    }




    /**
     * 设置已经有客户端推流
     */

    public void setPublished(String clientId){
        // Optional.of throws on null, so clientId must be non-null here and in the two methods
        // below.
        Optional.of(clientId).ifPresent(publishedList::add);
    }


    /**
     * 删除推流客户端
     */
    public void delPublished(String clientId) {
        // List.remove drops only the first match. After setPublished("a") twice and
        // delPublished("a") once, isPublished("a") is still true.
        Optional.of(clientId).ifPresent(publishedList::remove);
    }


    /**
     * 该用户是否推流中
     */
    public boolean isPublished(String clientId) {
        return Optional.of(clientId).map(publishedList::contains).orElse(false);
    }
}

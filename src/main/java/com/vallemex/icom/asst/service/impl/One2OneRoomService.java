/*
 * Manages one-to-one rooms on top of BaseRoomService, with the shared GlobalMap as the state it
 * reads and writes. creatRoom builds a room through RoomFactory, registers the creator and records
 * the room in GlobalMap. joinRoom runs on a join event: it registers the new member and then
 * pushes a stored SDP answer to every member's session. leave runs when a connection closes: it
 * finds the client owning that session and deletes its whole room. Session lookups and published
 * flags are passed straight to GlobalMap.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.event.ConnectCloseEventData;
import com.vallemex.icom.asst.common.pojo.client.AbsClient;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.pojo.room.AbsRoom;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.RespPublishAnswer;
import com.vallemex.icom.asst.context.handle.room.RoomFactory;
import com.vallemex.icom.asst.context.publisher.One2One2JoinRoomEventData;
import com.vallemex.icom.asst.endpoint.GlobalMap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.yeauty.pojo.Session;

@Service
@Slf4j
public class One2OneRoomService extends BaseRoomService<OneToOneRoom, IcomClient> {

    @Autowired
    public One2OneRoomService(RoomFactory roomFactory, GlobalMap globalMap) {
        super(roomFactory,  globalMap);
    }

    @EventListener
    public void joinRoom(One2One2JoinRoomEventData event) {
        //根据房间号获取，对应房间中成员
        OneToOneRoom room = (OneToOneRoom) getRoomByRoomId(event.getRid());
        //加入成员
        room.register(event.getClient());
        // Every member gets a message, including the one that just joined. Each message carries
        // that member's own tempSdp and tempCmd, names that member as sender and has an empty
        // "to".
        room.getClientList().forEach(cl -> {
            IcomClient client = (IcomClient) cl;
            RespPublishAnswer answer = RespPublishAnswer.builder()
                    .rid(event.getRid())
                    .sdp(client.getTempSdp())
                    .build();
            Msg msg = Msg.builder()
                    .from(client.getClientId())
                    .cmd(client.getTempCmd())
                    .timestamp(String.valueOf(System.currentTimeMillis()))
                    .to("")
                    .body(BeanUtil.beanToMap(answer))
                    .build();
            // The session is looked up in GlobalMap by client id, not taken from the room's client
            // object.
            getSession(client.getClientId()).sendText(JsonUtils.pojoToJson(msg));
        });
    }

    public Session getSession(String clientId) {
        return globalMap.getSession(clientId);
    }

    /**
     * Prefers the session held by the room's record of the client and falls back to the GlobalMap
     * lookup when the room has no such client. It returns null when either id is null.
     */
    public Session getSession(String roomId,String clientId) {
        Session session = null;
        if(Objects.nonNull(roomId) && Objects.nonNull(clientId)) {
            session = Optional.ofNullable(getRoomByRoomId(roomId).getClient(clientId)).map(AbsClient::getSession).orElseGet(() -> getSession(clientId));
        }
        return session;
    }

    public void setPublished(String clientId) {
        globalMap.setPublished(clientId);
    }

    public void delPublished(String clientId) {
        globalMap.delPublished(clientId);
    }

    public boolean isPublished(String clientId) {
        return globalMap.isPublished(clientId);
    }

    /**
     * 创建房间
     *
     * */
    @Override
    public OneToOneRoom creatRoom(IcomClient client){
        // A null client creates nothing: the failure is logged and null is returned.
        if(Objects.nonNull(client)) {
            OneToOneRoom room = (OneToOneRoom)roomFactory.create(RoomEnum.ONE2ONE.CODE);
            //房主，创建者
            room.register(client);
            //设置进入房间 房间map 与成员-room map
            globalMap.newRoom(room);
            return room;
        }
        log.error("创建房间失败");
        return null;
    }

    @Override
    public IcomClient findClientByClientMap(String clientId){
        return (IcomClient) globalMap.findClientByClientMap(clientId);
    }

    @Override
    public void leave(ConnectCloseEventData closeEventData) {
        Session session = closeEventData.getSession();

        List<AbsClient> allClients = globalMap.getAllClientsForRoomMap();

        // Clients are matched to the closing connection by session id. When no client matches, the
        // Optional is empty and nothing is removed.
        AbsClient client = allClients.stream().filter(item -> ObjectUtil.equal(item.getSession().id(), session.id())).findAny().orElse(null);
        Optional.ofNullable(client).ifPresent(obj->{
            AbsRoom absRoom = findRoomByClient(obj);
            // Only one-to-one rooms are deleted, and the whole room goes when any one member's
            // connection closes.
            if(absRoom instanceof OneToOneRoom) {
                log.info("房间已经销毁，房间号为：{}",absRoom.getRid());
                delRoom(absRoom.getRid());
            }
        });
    }

}

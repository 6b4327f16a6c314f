/*
 * Keeps an in-memory registry of rooms keyed by room id and answers membership questions over it.
 * It can check a room against its quota, test whether a user appears in any room, and list a
 * room's members with one user left out. Subclasses register rooms through addRoom and reach the
 * shared message service and the two room pools through the protected fields. The map is a
 * ConcurrentHashMap, so single reads and writes can run from several threads, and iteration sees a
 * weakly consistent view. Equality and hashing cover the three collaborators and the current room
 * map.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.context.pools.MeetRoomPool;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;
import com.vallemex.icom.asst.service.IRoomManner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public abstract class BaseRoomManagerService<T> implements IRoomManner<T> {
    protected final SendMsgService sendMsgService;
    protected final One2OneRoomPool oneRoomPool;
    protected final MeetRoomPool meetRoomPool;
    /**
     * Registry of live rooms by rid; every query here reads it, while addRoom and subclasses
     * (which remove rooms) write it.
     */
    private final Map<String, Room> roomMap = new ConcurrentHashMap<>(16);


    /**
     * 房间是否满员
     *
     * @param rid 房间号
     * @return true --> 成员数超过配额
     */
    public boolean isOverQuota(String rid) {
        // The rid must already be registered: the looked-up room is used without a null check.
        Room room = roomMap.get(rid);
        int quota = room.getQuota();
        // Strictly greater than: with quota 4, four members gives false and a fifth member gives
        // true.
        return room.getExtraInfos().size() > quota;
    }

    /**
     * 用户是否在房间中
     *
     * @param uid 用户id
     * @return true --> 用户不在任何房间中
     */
    public boolean isBusy(String uid) {
        // Collects the uid of every member of every room into one list, so the cost grows with the
        // total number of members.
        Collection<Room> values = roomMap.values();
        List<String> result = new ArrayList<>();

        for (Room value : values) {
            for (ExtraInfo user : value.getExtraInfos()) {
                result.add(user.getUid());
            }
        }

        // The result is inverted: true only when the uid appears in no room, false as soon as any
        // room holds it.
        return !result.contains(uid);

    }

    /**
     * 获取房间信息
     *
     * @param rid 房间id
     */
    public Room getRoom(String rid) {
        // A null rid returns null without touching the map, because ConcurrentHashMap rejects null
        // keys.
        if (ObjectUtil.isNotNull(rid)) {
            return roomMap.get(rid);
        }
        return null;
    }

    /**
     * 获取当前房间的用户成员编号
     *
     * @param rid 房间号
     * @param excludeUid 排除用户
     */
    public List<String> getNumber(String rid, String excludeUid) {
        Room room = roomMap.get(rid);
        // An unknown rid yields an empty list instead of failing; member uids must be non-null
        // because each one is compared with equals against excludeUid.
        return Optional.ofNullable(room)
                .map(Room::getExtraInfos).orElse(new HashSet<>()).stream()
                .map(ExtraInfo::getUid)
                .filter(uid -> !uid.equals(excludeUid))
                .collect(Collectors.toList());
    }

    /**
     * 获取指定的房间更多详情
     *
     * @param excludeUid : 排除用户
     * @return 除排除用户外的成员详情
     */
    public List<ExtraInfo> getExtraInfo(String rid, String excludeUid) {
        Room room = roomMap.get(rid);
        // Unlike getNumber, this needs the room to exist; ObjectUtil.notEqual tolerates null uids,
        // and a null excludeUid keeps every member.
        return room.getExtraInfos().stream()
                .filter(it -> ObjectUtil.notEqual(it.getUid(), excludeUid))
                .collect(Collectors.toList());
    }

    /**
     * 添加房间
     *
     * @param room 待加入的房间信息
     */
    public void addRoom(Room room) {
        // A room with an rid already present replaces the earlier entry.
        roomMap.put(room.getRid(), room);
    }

    public BaseRoomManagerService(final SendMsgService sendMsgService, final One2OneRoomPool oneRoomPool, final MeetRoomPool meetRoomPool) {
        this.sendMsgService = sendMsgService;
        this.oneRoomPool = oneRoomPool;
        this.meetRoomPool = meetRoomPool;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseRoomManagerService)) {
            return false;
        }
        final BaseRoomManagerService<?> other = (BaseRoomManagerService<?>) o;
        // canEqual lets a subclass refuse equality with its parent type, so the comparison holds
        // in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object thisSendMsgService = this.getSendMsgService();
        final Object otherSendMsgService = other.getSendMsgService();
        if (thisSendMsgService == null ?
                otherSendMsgService != null : !thisSendMsgService.equals(otherSendMsgService)) {
            return false;
        }
        final Object thisOneRoomPool = this.getOneRoomPool();
        final Object otherOneRoomPool = other.getOneRoomPool();
        if (thisOneRoomPool == null ?
                otherOneRoomPool != null : !thisOneRoomPool.equals(otherOneRoomPool)) {
            return false;
        }
        final Object thisMeetRoomPool = this.getMeetRoomPool();
        final Object otherMeetRoomPool = other.getMeetRoomPool();
        if (thisMeetRoomPool == null ?
                otherMeetRoomPool != null : !thisMeetRoomPool.equals(otherMeetRoomPool)) {
            return false;
        }
        // Two services are equal only when their room maps hold equal entries at the moment of the
        // call.
        final Object thisRoomMap = this.getRoomMap();
        final Object otherRoomMap = other.getRoomMap();
        if (thisRoomMap == null ?
                otherRoomMap != null : !thisRoomMap.equals(otherRoomMap)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BaseRoomManagerService;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object sendMsgServiceHash = this.getSendMsgService();
        // Each field folds in as result*59 plus its hash, with 43 standing in for null; the 43
        // applies only to a null field.
        result = result * 59 + (sendMsgServiceHash == null ? 43 : sendMsgServiceHash.hashCode());
        final Object oneRoomPoolHash = this.getOneRoomPool();
        result = result * 59 + (oneRoomPoolHash == null ? 43 : oneRoomPoolHash.hashCode());
        final Object meetRoomPoolHash = this.getMeetRoomPool();
        result = result * 59 + (meetRoomPoolHash == null ? 43 : meetRoomPoolHash.hashCode());
        final Object roomMapHash = this.getRoomMap();
        // Because the room map is part of the hash, the value changes whenever rooms are added or
        // removed.
        result = result * 59 + (roomMapHash == null ? 43 : roomMapHash.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BaseRoomManagerService(sendMsgService=" + this.getSendMsgService() + ", oneRoomPool=" + this.getOneRoomPool() + ", meetRoomPool=" + this.getMeetRoomPool() + ", roomMap=" + this.getRoomMap() + ")";
    }
}

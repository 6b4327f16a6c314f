/*
 * Abstract serializable base for rooms: id, type, participant quota, an active flag and per-user
 * ExtraInfo entries. Entries are added with addExtraInfo and looked up by uid through a stream
 * that returns the first match. destroy only clears the active flag and logs; the entries stay in
 * the set.
 */
package com.vallemex.icom.asst.common.model.room;

import cn.hutool.core.util.ObjectUtil;

import java.io.Serial;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

/**
 * @decription : 房间信息类
 */
@Slf4j
@Data
public abstract class Room implements Serializable {

    @Serial
    private static final long serialVersionUID = 1220044544122343234L;

    // 房间号
    private String rid;

    // 房间类型
    private String type;

    // 房间容量 最大参与者
    private int quota;

    // 拉流/推流 地址
    private final Set<ExtraInfo> extraInfos = new HashSet<>(16);

    // 是否运行
    private boolean active;

    /**
     * 销毁房间
     */
    public void destroy() {
        this.active = false;
        log.info("房间销毁,房间类型为：{}", this.type);
    }

    /**
     * 添加用户额外信息
     *
     * @param extraInfo 信息
     */
    public Room addExtraInfo(ExtraInfo extraInfo) {
        extraInfos.add(extraInfo);
        return this;
    }

    /**
     * 获取用户额外信息
     *
     * @param uid
     */
    public ExtraInfo getExtraInfo(String uid) {
        // A null uid returns null without scanning the set.
        return Optional.ofNullable(uid).flatMap(it -> {
            return extraInfos.stream().filter(extraInfo -> uid.equals(extraInfo.getUid())).findFirst();
        }).orElse(null);

    }

    /**
     * 获取uid对应用户的播流/推流地址
     *
     * @param uid
     */
    public Optional<SrsUrlObj> getStreamUrlForUid(String uid) {
        // ObjectUtil.equal lets a null uid match entries whose uid is null. The result is empty
        // when nothing matches or when the match has a null urlObj.
        return extraInfos.stream().filter(extra -> ObjectUtil.equal(extra.getUid(), uid)).map(ExtraInfo::getUrlObj).findFirst();
    }

}

/*
 * Carries the inputs for building a room: the requested room type, the RTC setup message, and a
 * flag for whether a room is to be created.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.model.message.NewsLetter;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @enum 房间类型
 * @newsLetter RTC初始化message消息
 * @boolean 是否创建房间
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@ToString
public class RoomFactoryHandleEvent {
    /**
     * 房间类型
     */
    private RoomEnum roomEnum;
    /**
     * RTC初始化message消息
     */
    private NewsLetter newsLetter;

    /**
     * 是否创建房间
     */
    private boolean isCreate;

    /**
     * Package-private, so outside this package instances come only from the builder.
     */
    RoomFactoryHandleEvent(final RoomEnum roomEnum, final NewsLetter newsLetter, final boolean isCreate) {
        this.roomEnum = roomEnum;
        this.newsLetter = newsLetter;
        this.isCreate = isCreate;
    }
    /**
     * Returns a fresh Lombok builder, whose build step calls the constructor above.
     */
    public static RoomFactoryHandleEventBuilder builder() {
        return new RoomFactoryHandleEventBuilder();
    }
}

/*
 * Pairs a user id with that user's stream URL object inside a room.
 */
package com.vallemex.icom.asst.common.model.room;

import lombok.Builder;
import lombok.Data;

/**
 * description : 额外信息对象
 */
@Data
@Builder(toBuilder = true)
public class ExtraInfo {

    private String uid;
    private SrsUrlObj urlObj;

}

/*
 * Event payload naming the room id and the client whose stream joined that room.
 */
package com.vallemex.icom.asst.context.publisher;

import com.vallemex.icom.asst.common.pojo.client.IcomClient;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class One2One2JoinRoomEventData {

  private String rid;

  private IcomClient client;
}

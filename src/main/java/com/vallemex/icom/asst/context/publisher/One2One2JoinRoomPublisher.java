/*
 * Publishes an event through Spring's application event publisher when a new stream joins a room.
 * It logs the room id and the client id first.
 */
package com.vallemex.icom.asst.context.publisher;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
@Slf4j
public class One2One2JoinRoomPublisher implements EventPublish<One2One2JoinRoomEventData> {

  private final ApplicationEventPublisher applicationEventPublisher;

  @Override
  public void publish(One2One2JoinRoomEventData event) {
    // The client id is read here before publishing, so the event must carry a non-null client.
    log.info("事件发布：有新的推流加入房间，房间id：{},客户端id：{}",event.getRid(),event.getClient().getClientId());
    applicationEventPublisher.publishEvent(event);
  }
}

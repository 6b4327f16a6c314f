/*
 * Publishes client-disconnect event data through Spring's application event mechanism, so
 * listeners can react to a closed connection.
 */
package com.vallemex.icom.asst.context.publisher;

import com.vallemex.icom.asst.common.event.ConnectCloseEventData;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
@Slf4j
public class ConnectClosePublisher implements EventPublish<ConnectCloseEventData> {

  private final ApplicationEventPublisher applicationEventPublisher;

  @Override
  public void publish(ConnectCloseEventData event) {
    log.info("发布客户端连接断开事件");
    // The publisher comes in through the constructor. Wrapping it in Optional skips publishing,
    // without an exception, when it is null.
    Optional.ofNullable(applicationEventPublisher)
        .ifPresent(applicationEventPublisher -> applicationEventPublisher.publishEvent(event));
  }

}

/*
 * Relays SrsCallBack events to Spring's application event publisher and logs each event's type.
 */
package com.vallemex.icom.asst.context.publisher;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
@Slf4j
public class SrsCallBackEventPublisher implements EventPublish<SrsCallBackEvent>{

  private final ApplicationEventPublisher applicationEventPublisher;

  @Override
  public void publish(SrsCallBackEvent event) {
    log.info("SrsCallBack回调事件，事件类型：{}",event.getEventType());
    // publishEvent runs listeners on this thread unless an asynchronous multicaster is configured,
    // so slow listeners delay the caller.
    applicationEventPublisher.publishEvent(event);
  }
}

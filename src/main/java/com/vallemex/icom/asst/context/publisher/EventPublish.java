package com.vallemex.icom.asst.context.publisher;

/**
 * Common contract for the publishers here. T is published as a plain Spring application event.
 */
public interface EventPublish<T> {

  /**
   * 发布事件
   * @param event 待发布事件
   */
  void publish(final T event);

}

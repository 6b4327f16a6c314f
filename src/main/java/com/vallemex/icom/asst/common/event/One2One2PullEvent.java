/*
 * Concrete event on the shared base, carrying only the publisher-given source.
 */
package com.vallemex.icom.asst.common.event;

/**
 * 注册一对一，一对二，拉流事件
 *
 */
public class One2One2PullEvent extends BaseEvent {

	public One2One2PullEvent(Object source) {
		super(source);
	}
}

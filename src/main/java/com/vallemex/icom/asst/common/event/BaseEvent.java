/*
 * Abstract Spring application event base; the constructor hands the source to ApplicationEvent.
 */
package com.vallemex.icom.asst.common.event;

import org.springframework.context.ApplicationEvent;

/**
 * 基础事件
 */
public abstract class BaseEvent extends ApplicationEvent {

	public BaseEvent(Object source) {
		super(source);
	}

}

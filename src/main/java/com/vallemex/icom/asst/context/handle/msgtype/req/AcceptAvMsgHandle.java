/*
 * Audio/video handler bean that AvMsgHandleContext adds after sponsor; its doChain does nothing.
 */
package com.vallemex.icom.asst.context.handle.msgtype.req;

import org.springframework.stereotype.Component;

/**
 * @description: 回调处理接口
 **/
@Component
public class AcceptAvMsgHandle extends AvMsgHandle {
    @Override
    public void doChain(AvMsgHandleEvent event) {
    }
}

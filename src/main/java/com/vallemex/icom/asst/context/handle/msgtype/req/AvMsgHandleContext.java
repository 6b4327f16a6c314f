/*
 * Builds a new chain for each event, adding sponsor and then accept, and runs it on the event, so
 * no chain state carries over from one event to the next.
 */
package com.vallemex.icom.asst.context.handle.msgtype.req;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * @description: 音视频消息处理链
 **/
@Component
@AllArgsConstructor
public class AvMsgHandleContext {

    private final SponsorOne2OneAvMsgHandle sponsor;

    private final AcceptAvMsgHandle accept;

    public void todo(AvMsgHandleEvent event) {

        NoBackArgsBaseHandle.Builder<AvMsgHandleEvent> builder = new NoBackArgsBaseHandle.Builder<>();

        builder.addHandler(sponsor)
                .addHandler(accept);

        builder.build().doChain(event);
    }
}

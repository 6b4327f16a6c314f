/*
 * Routes each one-to-one signaling event through a fixed chain: publish, agree, pull, refuse,
 * cancel, timeout, hangUp. Each handler either acts on its own message type or forwards the event.
 * HangUp is last and does not forward, so an event that matches no handler ends there with no
 * reply.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

/**
 * 处理上下文
 */
@Component
@AllArgsConstructor
public class One2OneHandleContext {

    private final One2OnePublishHandle publishHandle;

    private final One2OnePullHandle pullHandle;

    private final One2OneAgreeHandle agreeHandle;

    private final One2OneRefuseHandle refuseHandle;

    private final One2OneCancelHandle cancelHandle;

    private final One2OneTimeOutHandle oneTimeOutHandle;

    private final One2OneHangUpHandle hangUpHandle;

    public void todo(final One2OneHandleEvent event) {
        // A new builder is made for every event, while the handlers are shared Spring singletons.
        final NoBackArgsBaseHandle.Builder<One2OneHandleEvent> builder = new NoBackArgsBaseHandle.Builder<>();
        builder
                .addHandler(publishHandle)
                .addHandler(agreeHandle)
                .addHandler(pullHandle)
                .addHandler(refuseHandle)
                .addHandler(cancelHandle)
                .addHandler(oneTimeOutHandle)
                .addHandler(hangUpHandle);
        builder.build().doChain(event);
    }
}

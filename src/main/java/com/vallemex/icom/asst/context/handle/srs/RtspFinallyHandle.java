/*
 * Last link of the SRS callback chain: it publishes the event through SrsCallBackEventPublisher
 * and reports SUCCESSFUL (0).
 */
package com.vallemex.icom.asst.context.handle.srs;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.publisher.SrsCallBackEventPublisher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @ClassName RtspFinallyHandle
 * @Description : RtspFinallyHandle 最后处理的类
 */
@Component
public class RtspFinallyHandle extends RtspHandle {
    private static final Logger log = LoggerFactory.getLogger(RtspFinallyHandle.class);

    /**
     * 用于发送数据
     *
     * @param event 封装的值
     * @return Integer 处理的结果
     */
    @Override
    public Integer doChain(SrsCallBackEvent event) {
        log.info("FinallyHandle执行");
        // The inherited handle is never called, so the chain stops here, and this 0 is what the
        // earlier handlers return when every check passes.
        publisher.publish(event);
        return SUCCESSFUL;
    }


    public RtspFinallyHandle(final SrsCallBackEventPublisher publisher) {
        this.publisher = publisher;
    }

    private final SrsCallBackEventPublisher publisher;
}

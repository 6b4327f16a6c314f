/*
 * Last step of the SRS callback chain, run once the earlier checks pass.
 */
package com.vallemex.icom.asst.context.handle.callback;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * rtsp 最终处理，正常返回
 *
 */
@Component
public class RtspFinallyHandle extends RtspHandle {

    private final static Logger log = LoggerFactory.getLogger(RtspFinallyHandle.class);

    @Override
    public Integer doChain(SrsCallBackEvent context) {
        log.info("FinallyHandle执行");
        // Does not call a successor, so the chain stops here and reports 0.
        return SUCCESSFUL;
    }

}

package com.vallemex.icom.asst.context.handle.callback;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.handle.BaseHandle;
import com.vallemex.icom.asst.context.handle.HandleContext;

import org.springframework.stereotype.Component;

/**
 * rtsp处理链入口
 *
 */
@Component
public class RtspHandleContext implements HandleContext<SrsCallBackEvent,Integer> {

    public RtspHandleContext(
            RtspAppHandle rtspAppHandle,
            RtspParamHandle rtspParamHandle,
            RtspFinallyHandle rtspFinallyHandle) {
        this.rtspAppHandle = rtspAppHandle;
        this.rtspParamHandle = rtspParamHandle;
        this.rtspFinallyHandle = rtspFinallyHandle;
    }

    private final RtspAppHandle rtspAppHandle;

    private final RtspParamHandle rtspParamHandle;

    private final RtspFinallyHandle rtspFinallyHandle;



    @Override
    public Integer todo(SrsCallBackEvent context) {
        BaseHandle.Builder<SrsCallBackEvent,Integer> builder = new BaseHandle.Builder<>();
        // Param must come before app because it derives the appName that the app check compares.
        builder.addHandler(rtspParamHandle)
                .addHandler(rtspAppHandle)
                .addHandler(rtspFinallyHandle);
        BaseHandle<SrsCallBackEvent, Integer> head = builder.build();
        return head.doChain(context);
    }
}

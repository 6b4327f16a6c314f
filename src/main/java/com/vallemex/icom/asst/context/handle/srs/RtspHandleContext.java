/*
 * Builds the SRS callback chain anew for each event and returns the code it produces.
 * RtspParamHandle checks the token and sets appName, RtspAppHandle compares that appName with
 * configuration, and RtspFinallyHandle publishes the event.
 */
package com.vallemex.icom.asst.context.handle.srs;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.handle.BaseHandle;
import com.vallemex.icom.asst.context.handle.HandleContext;

import org.springframework.stereotype.Component;

/**
 * @ClassName RtspHandleContext
 * @Description : 责任链上下文
 */
@Component
public class RtspHandleContext implements HandleContext<SrsCallBackEvent, Integer> {

    /**
     * 构造责任链并从链中的第一个成员开始执行
     *
     * @param event 封装后的类
     * @return Integer 返回的执行结果
     */
    @Override
    public Integer todo(SrsCallBackEvent event) {
        var builder = new BaseHandle.Builder<SrsCallBackEvent, Integer>();
        // Order matters: the app check reads the appName that the param handler sets, and the
        // publisher must be last because it does not pass the event on.
        builder.addHandler(rtspParamHandle)
                .addHandler(rtspAppHandle)
                .addHandler(rtspFinallyHandle);
        // The result is 0 when the event reaches the publisher, or -1 from whichever check
        // rejected it first.
        return builder.build().doChain(event);
    }

    public RtspHandleContext(final RtspAppHandle rtspAppHandle, final RtspParamHandle rtspParamHandle, final RtspFinallyHandle rtspFinallyHandle) {
        this.rtspAppHandle = rtspAppHandle;
        this.rtspParamHandle = rtspParamHandle;
        this.rtspFinallyHandle = rtspFinallyHandle;
    }

    private final RtspAppHandle rtspAppHandle;
    private final RtspParamHandle rtspParamHandle;
    private final RtspFinallyHandle rtspFinallyHandle;
}

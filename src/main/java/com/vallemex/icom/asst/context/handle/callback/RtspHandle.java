package com.vallemex.icom.asst.context.handle.callback;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.handle.BaseHandle;

/**
 * rtsp handle的基底类
 *
 */
public abstract class RtspHandle extends BaseHandle<SrsCallBackEvent,Integer> {

    /**
     * rtsp回调返回成功
     */
    protected final int SUCCESSFUL = 0;

    /**
     * rtsp回调返回失败
     */
    protected final int FAIL = -1;
}

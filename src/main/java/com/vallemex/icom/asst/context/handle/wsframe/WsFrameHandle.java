package com.vallemex.icom.asst.context.handle.wsframe;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

/**
 * @Description : WsFrameHandle 支持对ws帧进行操作的处理类
 */
public abstract class WsFrameHandle extends NoBackArgsBaseHandle<WsFrameEvent> {
}

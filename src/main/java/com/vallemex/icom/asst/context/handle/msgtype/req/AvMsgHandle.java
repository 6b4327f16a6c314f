package com.vallemex.icom.asst.context.handle.msgtype.req;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

/**
 * @description: 音视频数据处理接口
 **/
public abstract class AvMsgHandle extends NoBackArgsBaseHandle<AvMsgHandleEvent> {
}

package com.vallemex.icom.asst.context.handle.msgtype.callback;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

/**
 * @description: srs推拉流回调事件
 **/
public abstract class CallBackSrsMsgHandle extends NoBackArgsBaseHandle<SrsCallBackEvent> {
}

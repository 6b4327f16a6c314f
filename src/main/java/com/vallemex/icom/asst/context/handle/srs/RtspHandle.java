/*
 * Base for the SRS callback handlers, fixing the input as SrsCallBackEvent and the result as an
 * Integer code, 0 for success and -1 for failure.
 */
package com.vallemex.icom.asst.context.handle.srs;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.context.handle.BaseHandle;

/**
 * @ClassName RtspHandle
 * @Description : 用于规范类所要继承的
 */

public abstract class RtspHandle extends BaseHandle<SrsCallBackEvent, Integer> {
    protected final int SUCCESSFUL = 0;
    protected final int FAIL = -1;
}

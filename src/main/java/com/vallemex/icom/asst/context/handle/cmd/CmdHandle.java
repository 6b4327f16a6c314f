package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

/**
 * cmd处理链路基类
 *
 */
public abstract class CmdHandle<T> extends NoBackArgsBaseHandle<T> {
}

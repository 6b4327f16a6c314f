/*
 * Runs a channel message through three handlers in order: the V/A command handler, a pass-through
 * contract step and the upload-log handler. Each handler decides whether to pass the message on,
 * so a handler that consumes it ends processing.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;

import org.springframework.stereotype.Component;

/**
 * 信道消息处理上下文
 *
 */
@Component
public class CmdHandleContext{


    private final CmdOne2On2AvHandle cmdOne2On2AvHandle;
    private final CmdContractHandle cmdContractHandle;
    private final CmdReportLogHandle cmdReportLogHandle;

    public void todo(Msg msg) {
        NoBackArgsBaseHandle.Builder<Msg> builder = new NoBackArgsBaseHandle.Builder<>();
        // Linking rewrites the successor fields on these shared beans on every call.
        builder.addHandler(cmdOne2On2AvHandle)
                .addHandler(cmdContractHandle)
                .addHandler(cmdReportLogHandle)
        ;
        NoBackArgsBaseHandle<Msg> build = builder.build();

        build.doChain(msg);
    }

    public CmdHandleContext(
            CmdOne2On2AvHandle cmdOne2On2AvHandle,
            CmdContractHandle cmdContractHandle,
            CmdReportLogHandle cmdReportLogHandle
    ) {
        this.cmdOne2On2AvHandle = cmdOne2On2AvHandle;
        this.cmdContractHandle = cmdContractHandle;
        this.cmdReportLogHandle = cmdReportLogHandle;
    }
}

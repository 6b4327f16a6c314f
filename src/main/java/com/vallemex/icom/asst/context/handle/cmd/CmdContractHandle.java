/*
 * Middle step of the command chain that passes each message to its successor unchanged.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.common.pojo.message.Msg;

import org.springframework.stereotype.Component;

/**
 * 合同处理链路
 *
 */
@Component
public class CmdContractHandle extends CmdHandle<Msg>{

    @Override
    public void doChain(Msg msg) {
        handle.doChain(msg);
    }
}

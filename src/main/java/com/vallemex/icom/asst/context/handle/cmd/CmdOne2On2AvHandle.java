/*
 * First step of the command chain: a message whose cmd matches the V or A code, ignoring case, is
 * wrapped with its looked-up command in an event for the one-to-one handler context instead of
 * moving down the chain; any other message goes to the next handler.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.context.handle.msgtype.One2OneHandleContext;
import com.vallemex.icom.asst.context.handle.msgtype.One2OneHandleEvent;

import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * 会议处理链路
 *
 */
@Component
public class CmdOne2On2AvHandle extends CmdHandle<Msg> {


    private final One2OneHandleContext msgHandleContext;

    @Override
    public void doChain(Msg msg) {
        boolean isV = CmdEnum.V.CODE.equalsIgnoreCase(msg.getCmd());
        boolean isA = CmdEnum.A.CODE.equalsIgnoreCase(msg.getCmd());
        // Looked up before the branch, so it runs for every message, not just V or A ones.
        CmdEnum cmdEnum = CmdEnum.of(msg.getCmd());
        FuncUtils.isTrueOrFalse(isV || isA)
                .trueOrFalseHandle(
                        ()->Optional.ofNullable(msg.getBody())
                                .ifPresent(
                                        body->{
                                            One2OneHandleEvent event = One2OneHandleEvent.builder().cmdEnum(cmdEnum)
                                                    .msg(msg)
                                                    .build();
                                            msgHandleContext.todo(event);
                                        }
                                ),
                        ()->{
                            handle.doChain(msg);
                        }
                );
    }

    public CmdOne2On2AvHandle(One2OneHandleContext msgHandleContext) {
        this.msgHandleContext = msgHandleContext;
    }


}

/*
 * Carries one client signaling message and its command through the handler chain.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;

import lombok.Builder;
import lombok.Data;

/**
 * 接收客户端上来的信令
 */
@Data
@Builder
public class One2OneHandleEvent {
    private Msg msg;

    private CmdEnum cmdEnum;
}

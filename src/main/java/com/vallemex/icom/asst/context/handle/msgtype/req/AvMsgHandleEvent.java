/*
 * Carries one message and its resolved CmdEnum from AvCmdHandle into the audio/video handler
 * chain; instances are made through the Lombok builder.
 */
package com.vallemex.icom.asst.context.handle.msgtype.req;

import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.model.message.NewsLetter;

import lombok.Builder;
import lombok.Data;

/**
 * @description: 音视频消息处理事件
 **/
@Builder
@Data
public class AvMsgHandleEvent {

    private NewsLetter newsLetter;

    private CmdEnum cmdEnum;
}

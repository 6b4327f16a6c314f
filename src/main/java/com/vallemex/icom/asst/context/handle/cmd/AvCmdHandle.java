/*
 * Sends incoming messages whose cmd matches the V or A code, ignoring case, into the audio/video
 * handler chain, wrapping each message and its CmdEnum in an AvMsgHandleEvent. Messages with any
 * other cmd, or with a null body, end here with no effect.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.context.handle.msgtype.req.AvMsgHandleContext;
import com.vallemex.icom.asst.context.handle.msgtype.req.AvMsgHandleEvent;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * @description: 音视频消息类型处理Cmd
 **/
@Component
@AllArgsConstructor
public class AvCmdHandle extends CmdHandle<NewsLetter> {

    private final AvMsgHandleContext msgHandleContext;

    @Override
    public void doChain(NewsLetter newsLetter) {
        boolean isV = CmdEnum.V.getCode().equalsIgnoreCase(newsLetter.getMessage().getCmd());
        boolean isA = CmdEnum.A.getCode().equalsIgnoreCase(newsLetter.getMessage().getCmd());
        // Resolved before the V/A check, so CmdEnum.of is called for every cmd, including ones
        // that are then ignored.
        CmdEnum cmdEnum = CmdEnum.of(newsLetter.getMessage().getCmd());
        if (isV || isA) {
            // Optional.of would throw on null, but newsLetter is already dereferenced above; map
            // turns a null body into an empty Optional, so no event is built or sent.
            Optional.of(newsLetter)
                    .map(msg -> msg.getMessage().getBody())
                    .ifPresent(body -> {
                        AvMsgHandleEvent event = AvMsgHandleEvent.builder()
                                .cmdEnum(cmdEnum)
                                .newsLetter(newsLetter)
                                .build();
                        msgHandleContext.todo(event);
                    });
        }
    }
}

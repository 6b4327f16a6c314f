/*
 * Command handler bean whose doChain is empty, so any message given to it has no effect.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import com.vallemex.icom.asst.common.model.message.NewsLetter;

import org.springframework.stereotype.Component;

/**
 * @description: 打印日志接口
 **/
@Component
public class LogCmdHandle extends CmdHandle<NewsLetter> {
    @Override
    public void doChain(NewsLetter event) {

    }
}

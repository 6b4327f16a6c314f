/*
 * Last step of the command chain: for a message whose cmd equals the upload-log code exactly, case
 * included, converts the body's task entry to a ClientLogTask, sets the sender as client id and
 * sends it through the injected MQ producer. It never calls a successor, so other messages stop
 * here.
 */
package com.vallemex.icom.asst.context.handle.cmd;

import cn.hutool.core.bean.BeanUtil;

import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.service.impl.BaseMqProducerService;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 上传日志处理链路
 *
 */
@Component
public class CmdReportLogHandle extends CmdHandle<Msg> {

    private final static Logger log = LoggerFactory.getLogger(CmdReportLogHandle.class);

    private final String TASK = "task";

    @Resource
    private BaseMqProducerService<ClientLogTask> logClientMqProducerService;


    @Override
    public void doChain(Msg msg) {
        if(CmdEnum.UP_LOG.CODE.equals(msg.getCmd()))
            //body不为空才执行
            Optional.ofNullable(msg.getBody()).ifPresent(body->{
                Object task = body.get(TASK);
                ClientLogTask clientLogTask = null;
                try {
                    // A null conversion result becomes an exception carrying the key name, so it
                    // takes the same path as a failed conversion.
                    clientLogTask = Objects.requireNonNull(BeanUtil.toBean(task, ClientLogTask.class), TASK);
                }catch (Exception e){
                    log.error("日志bean转化错误，{}" ,e.getMessage());
                    // A task that is missing or cannot be converted is logged and not sent.
                    return;
                }
                //如果是终端主动上传日志那么 客户端id获取 msg的from即可
                clientLogTask.setClientId(msg.getFrom());
                logClientMqProducerService.send(clientLogTask,null);
            });
        }
}

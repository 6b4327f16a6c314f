package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.common.entity.ServerLog;

import org.springframework.scheduling.annotation.Async;

/**
 * @description 日志处理服务接口
 */
public interface ILogService {
    /**
     * 终端日志处理
     * @param clientLogTask
     */
    @Async("logAsync")
    void clientLogReport(ClientLogTask clientLogTask);

    /**
     * 服务端日志上报
     * @param serverLog
     */
    @Async("logAsync")
    void serverLogReport(ServerLog serverLog);
}

/*
 * Persists client and server logs to MongoDB off the calling thread, using the logAsync executor.
 * For a client upload it answers the client over its GlobalMap session with an UP_LOG message
 * addressed from the client to "-1". The body of that reply is either an error map or a success
 * map listing the stored log ids. Server logs are only saved, and the outcome is printed to
 * standard output.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.common.entity.ClientLogTaskDetail;
import com.vallemex.icom.asst.common.entity.ServerLog;
import com.vallemex.icom.asst.common.enums.CmdEnum;
import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.common.vo.RespSuc;
import com.vallemex.icom.asst.endpoint.GlobalMap;
import com.vallemex.icom.asst.repository.ClientLogTaskRepository;
import com.vallemex.icom.asst.repository.ServerLogRepository;
import com.vallemex.icom.asst.service.ILogService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class LogService implements ILogService {

    private static final Logger log = LoggerFactory.getLogger(LogService.class);

    @Autowired
    private ClientLogTaskRepository clientLogTaskRepository;
    @Autowired
    private ServerLogRepository serverLogRepository;
    @Autowired
    private GlobalMap globalMap;
    @Autowired
    @Qualifier("logAsync")
    private Executor executor;


    /**
     * 终端日志上传
     */
    @Override
    public void clientLogReport(ClientLogTask clientLogTask) {
        // The reply envelope is built once and shared by both branches; only its body differs.
        Msg msg = Msg.builder()
                .from(clientLogTask.getClientId())
                .to("-1")
                .cmd(CmdEnum.UP_LOG.CODE)
                .build();
        // A missing or empty detail list is rejected at once on the calling thread, without
        // touching the database.
        if (Objects.isNull(clientLogTask.getDetail()) || clientLogTask.getDetail().size() == 0) {
            //不上传任何日志
            Map<String, Object> respError = RespError.getMap(ErrorEnum.LOG_REPORT_ERROR);
            msg.setBody(respError);
            globalMap.getSession(clientLogTask.getClientId()).sendText(JsonUtils.pojoToJson(msg));
        } else {
            // The insert runs on the logAsync executor; with no executor given, the reply stage
            // runs on the common pool. If the insert throws, result is null and the reply is
            // LOG_REPORT_ERROR.
            CompletableFuture.supplyAsync(() -> clientLogTaskRepository.insert(clientLogTask), executor)
                    .whenCompleteAsync((result, error) -> {
                        //封装服务端消息返回
                        Map<String, Object> respOrError;
                        if (Objects.nonNull(result)) {
                            // Example: if the inserted task has two details with logIds a and b,
                            // the body has msgType 2 and result [a, b]. The ids are read back from
                            // the entity returned by the insert.
                            respOrError = RespSuc.builder().msgType("2").build().getMap();
                            List<String> collect = result.getDetail().stream().map(ClientLogTaskDetail::getLogId).collect(Collectors.toList());
                            respOrError.put("result",collect);
                        } else {
                            respOrError = RespError.getMap(ErrorEnum.LOG_REPORT_ERROR);
                        }
                        msg.setBody(respOrError);
                        // The reply is sent from the completion stage, so clientLogReport returns
                        // before the client is answered.
                        globalMap.getSession(clientLogTask.getClientId()).sendText(JsonUtils.pojoToJson(msg));
                    });
        }
    }

    @Override
    public void serverLogReport(ServerLog serverLog) {
        // runAsync discards the value returned by save; only whether the save threw matters.
        CompletableFuture<Void> completableFuture = CompletableFuture.runAsync(() -> serverLogRepository.save(serverLog), executor);
        // The outcome is printed once the save has finished.
        completableFuture.whenComplete((result, error) -> FuncUtils.isTrueOrFalse(error == null)
                .trueOrFalseHandle(() -> System.out.println("服务端日志保存成功"),() -> System.out.println("服务端日志保存失败")));
    }
}

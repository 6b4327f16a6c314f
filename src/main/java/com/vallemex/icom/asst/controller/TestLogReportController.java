/*
 * Offers GET /mongo/test1, which builds a ClientLogTask with fixed app id, client id and platform
 * values and passes it to LogService.clientLogReport.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.service.impl.LogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试客户端日志上报
 */
@RequestMapping("mongo")
@RestController
public class TestLogReportController {

    @Autowired
    private LogService logService;

    @GetMapping("test1")
    public void test1() {
        ClientLogTask clientLogTask = new ClientLogTask();
        clientLogTask.setAppId("appid");
        clientLogTask.setClientId("ibWLxAm333MoWNBuYwZVfmBtfNMC64SVFyWehxwXQjX");
        clientLogTask.setPlatform(2);

        // Nothing from clientLogReport is returned, so the void handler answers with an empty
        // body.
        logService.clientLogReport(clientLogTask);
    }
}

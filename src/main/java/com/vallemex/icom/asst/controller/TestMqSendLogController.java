/*
 * Offers GET /mq/test1, which sends one fixed string through the injected producer.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.service.impl.BaseMqProducerService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试发送mq消息
 */
@RequestMapping("mq")
@RestController
public class TestMqSendLogController {

    @Resource
    private BaseMqProducerService<String> logClientMqProducerService;

    @GetMapping("test1")
    public void test1() {
        logClientMqProducerService.send("xxxxxxx",null);
    }
}

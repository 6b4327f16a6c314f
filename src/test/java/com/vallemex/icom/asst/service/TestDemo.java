/*
 * Starts the Spring Boot context and, in test1, fills a map from message types to handler
 * functions. reqAV1 is registered under two keys and no handler is ever called, so the run only
 * checks that the context loads.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.enums.MsgTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * 使用特殊的注解@RunWith / @SpringBootTest去标注、声明这个类是一个测试类。
 * 使用@Test注解在具体的测试方法上
 */
@RunWith(SpringRunner.class) // 集成Junit
@SpringBootTest // 开启 SpringBoot项目的测试
public class TestDemo {
    private static final  Logger log = LoggerFactory.getLogger(TestDemo.class);

    @Test
    public void test1() {
        Map<MsgTypeEnum, Function<MsgTypeEnum, Void>> msgTypeMap = new HashMap<>(16);

        msgTypeMap.put(MsgTypeEnum.ReqSponsor, reqAV1);
        msgTypeMap.put(MsgTypeEnum.RespAgree, reqAV1);

    }

    /**
     * The Void return type leaves null as the only value the lambda can return; the lambda prints
     * the message type it is given.
     */
    private  final Function<MsgTypeEnum , Void> reqAV1 = (it) -> {
        System.out.println(it);
        System.out.println("reqAV1");
        return null;
    };

    private  final Function<MsgTypeEnum, Void> reqAV2 = (it) -> {
        System.out.println(it);
        System.out.println("reqAV2");
        return null;
    };


}

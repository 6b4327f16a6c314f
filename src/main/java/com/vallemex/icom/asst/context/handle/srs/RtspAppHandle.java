/*
 * Second check in the SRS callback chain. It passes the event on only when the event's appName
 * equals the app name configured in RtspAppProperties. Otherwise it answers FAIL (-1) without
 * calling the rest of the chain.
 */
package com.vallemex.icom.asst.context.handle.srs;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description : RtspAppHandle app校验封装类
 */
@Component
public class RtspAppHandle extends RtspHandle {
    private static final Logger log = LoggerFactory.getLogger(RtspAppHandle.class);

    /**
     * 用于方法校验appName的有效性
     *
     * @param event 封装后的类
     * @return Integer 处理结果
     */
    @Override
    public Integer doChain(SrsCallBackEvent event) {
        log.info("appHandle执行");
        // ObjectUtil.equal compares without failing on null. A null event, a mismatch, or a null
        // result from the next handler (map drops nulls) all end in FAIL. Example: configured
        // "live" with appName "live" returns the next handler's code; appName null returns -1.
        return Optional.ofNullable(event)
                .filter(it -> ObjectUtil.equal(config.getApp(), it.getAppName()))
                .map(it -> handle.doChain(it))
                .orElseGet(() -> {
                    //校验失败，返回失败结果
                    log.error("app名称校验失败");

                    return FAIL;
                });
    }

    public RtspAppHandle(final RtspAppProperties config) {
        this.config = config;
    }

    private final RtspAppProperties config;
}

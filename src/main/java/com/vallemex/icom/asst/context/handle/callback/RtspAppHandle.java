/*
 * Second step of the SRS callback chain: checks that the event's app name equals the configured
 * app and, if so, returns whatever the next handler returns.
 */
package com.vallemex.icom.asst.context.handle.callback;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * rtsp 处理之 APP 比对
 *
 */
@Component
public class RtspAppHandle extends RtspHandle {

    private final static Logger log = LoggerFactory.getLogger(RtspAppHandle.class);

    public RtspAppHandle(RtspAppProperties config) {
        this.config = config;
    }

    private final RtspAppProperties config ;

    @Override
    public Integer doChain(SrsCallBackEvent context) {
        log.info("appHandle执行");
        // A null event, a mismatched app name or a null result from the next handler all fall
        // through to orElseGet and yield FAIL (-1).
        return Optional.ofNullable(context)
                .filter(it-> ObjectUtil.equal(config.getApp(),it.getAppName()))
                .map(it->handle.doChain(it))
                .orElseGet(()->{
                    log.error("app名称校验失败");
                    return FAIL;
                });
    }

}

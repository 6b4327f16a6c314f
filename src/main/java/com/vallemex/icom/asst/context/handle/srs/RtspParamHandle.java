/*
 * First link of the SRS callback chain. It reads the event's param string as URL parameters and
 * turns the token found under the configured token name into claims with JjwtUtil. It then stores
 * the claims on the event, derives appName from the event's app and hands over to the next
 * handler.
 */
package com.vallemex.icom.asst.context.handle.srs;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JjwtUtil;
import com.vallemex.icom.asst.common.util.UrlUtils;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;

import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description :urlFormatHandle 链中的加工类，对url进行加工
 */
@Component
public class RtspParamHandle extends RtspHandle {
    private static final Logger log = LoggerFactory.getLogger(RtspParamHandle.class);

    /**
     * 从参数中取出token并解析，解析结果有效时设置到事件中并进入下一环，
     * 否则直接返回失败结果
     *
     * @param event 封装后的类
     * @return Integer 返回处理类
     */
    @Override
    public Integer doChain(SrsCallBackEvent event) {
        log.info("UrlFormatHandle执行");
        // FAIL (-1) comes back when the event is null, its param is null, getClaims yields null,
        // or FuncUtils.checkObjFieldIsNullAndBlank returns true for the claims.
        return Optional.ofNullable(event)
                .flatMap(e -> Optional.ofNullable(e.getParam()).map(param -> {
                    Map<String, String> urlParams = UrlUtils.getUrlParams(param);
                    // If the configured token name is absent from the parameters, token is null
                    // and is still passed to getClaims.
                    var token = urlParams.get(config.getTokenName());
                    return JjwtUtil.getClaims(token);
                }).filter(it -> !FuncUtils.checkObjFieldIsNullAndBlank(it, null)))
                .map(it -> {
                    event.setClaims(it);
                    return one2OneUrl(event);
                }).orElseGet(() -> {
                    //校验失败，返回失败结果
                    log.error("RtspParamHandle校验失败");

                    return FAIL;
                });
    }

    //直接进入下一环
    private int meetUrl(SrsCallBackEvent event) {
        return handle.doChain(event);
    }

    /**
     * Sets appName to the configured app when the event's app starts with it, else null. Example:
     * configured "live" and app "live123" gives "live"; app "cam1" gives null, which then fails
     * the equality check in RtspAppHandle.
     */
    private int one2OneUrl(SrsCallBackEvent event) {
        var app = event.getApp();
        String appName = Optional.ofNullable(app)
                .filter(it -> it.startsWith(config.getApp()))
                .map(it -> it.substring(0, config.getApp().length()))
                .orElse(null);
        event.setAppName(appName);
        return handle.doChain(event);
    }

    public RtspParamHandle(final RtspAppProperties config) {
        this.config = config;
    }

    private final RtspAppProperties config;

}

/*
 * First step of the SRS callback chain: reads a token from the event's URL-style param, attaches
 * the token's claims to the event, derives the event's app name from its app, then passes the
 * event on. Any missing piece returns FAIL (-1) without calling later handlers.
 */
package com.vallemex.icom.asst.context.handle.callback;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JjwtUtils;
import com.vallemex.icom.asst.common.util.UrlUtils;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;

import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * rtsp参数和获取app名 格式化
 *
 */
@Component
public class RtspParamHandle extends RtspHandle {

    private final static Logger log = LoggerFactory.getLogger(RtspParamHandle.class);

    private final RtspAppProperties config;

    public RtspParamHandle(RtspAppProperties config) {
        this.config = config;
    }


    @Override
    public Integer doChain(SrsCallBackEvent context) {
        log.info("UrlFormatHandle执行");
        // A null event, a null param or null claims from JjwtUtils empty the Optional, as does
        // claims that FuncUtils.checkObjFieldIsNullAndBlank reports true for.
        return  Optional.ofNullable(context)
                .flatMap(e->Optional.ofNullable(e.getParam())
                                .map(param->{
                                    Map<String, String> urlParams = UrlUtils.getUrlParams(param);
                                    // The query key holding the token comes from configuration.
                                    String token = urlParams.get(config.getTokenName());
                                    return JjwtUtils.getClaims(token);
                                })
                                .filter(it->!FuncUtils.checkObjFieldIsNullAndBlank(it,null))
                )
                .map(it-> {
                    context.setClaims(it);
                    return  one2OneUrl(context);
                })
                .orElseGet(()->{
                    log.error("RtspParamHandle校验失败");
                    return FAIL;
                });
    }

    private int meetUrl(SrsCallBackEvent context){

        return handle.doChain(context);
    }

    private int one2OneUrl(SrsCallBackEvent context){
        String app = context.getApp();
        // The kept substring is the configured prefix itself: with app "live_7" and configured app
        // "live", appName becomes "live"; an app not starting with it gives null, which the app
        // check then rejects.
        String appName = Optional.ofNullable(app)
                .filter(it -> it.startsWith(config.getApp()))
                .map(it -> it.substring(0, config.getApp().length()))
                .orElse(null);
        context.setAppName(appName);
        return handle.doChain(context);
    }




}

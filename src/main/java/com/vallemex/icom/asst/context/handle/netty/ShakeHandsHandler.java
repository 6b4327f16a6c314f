/*
 * Handles the HTTP request that opens a WebSocket. It reads the query parameters and links the
 * caller's identify value to the Channel already pooled for this connection. It then rewrites the
 * request URI to the configured WebSocket path, so the handlers after WebSocketHandler see that
 * path.
 */
package com.vallemex.icom.asst.context.handle.netty;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.ShakeHandException;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.UrlUtils;
import com.vallemex.icom.asst.conf.properties.WebSocketProperties;
import com.vallemex.icom.asst.service.impl.ChannelPoolService;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.FullHttpRequest;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShakeHandsHandler {

    private static final Logger log = LoggerFactory.getLogger(ShakeHandsHandler.class);

    @Autowired
    private WebSocketProperties properties;

    @Resource
    private ChannelPoolService channelPoolService;

    // 握手
    public void fullHttpRequestHandler(ChannelHandlerContext ctx, FullHttpRequest request){
        String uri = request.uri();
        // 获取请求参数
        Map<String, String> params = UrlUtils.getUrlParams(uri);
        log.debug("客户端请求参数：{}",params);
        // A non-empty parameter map runs the first lambda, and an empty one runs the second, which
        // logs and closes the connection.
        FuncUtils.isTrueOrFalse(params.size() > 0).trueOrFalseHandle(() -> {
            // 非空判断
            String identify = params.get("identify");
            // If parameters exist but identify is absent, no user link is made and the URI keeps
            // its query string.
            FuncUtils.isTrue(ObjectUtil.isNotNull(identify)).trueHandle(() -> {
                // 从会话通道中获取通道
                Channel channel = channelPoolService.getChannel(ctx.channel().id()).orElseThrow(() -> new ShakeHandException("会话通道获取失败"));
                // 添加用户通道记录
                channelPoolService.addUserChannel(identify, channel);
                // 请求路径替换
                request.setUri(properties.getPath());
            });
        },() -> {
            log.error("ws请求不合法");
            ctx.close();
        });
    }
}

package com.vallemex.icom.asst.conf.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: srs 流媒体应用配置
 **/
@Data
@Component
@ConfigurationProperties(prefix = "rtsp")
public class RtspAppProperties {
    /**
     * 应用名
     */
    private String app;
    /**
     * 流地址中令牌参数名
     */
    private String tokenName;
    /**
     * srs http api 地址
     */
    private String url;
    /**
     * webrtc 流地址前缀
     */
    private String webrtc;
}

/*
 * Event for one SRS HTTP callback. The raw callback object is the source given to the constructor,
 * and the fields hold its values in camelCase. It also holds the app name and token claims that
 * result from checking the stream token.
 */
package com.vallemex.icom.asst.common.event;

import com.vallemex.icom.asst.common.pojo.message.VerifyClaims;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * srs回调事件，source 为回调数据
 */
@Getter
@Setter
@ToString
public class SrsCallBackEvent extends BaseEvent {

    private String action;
    private String app;
    private String ip;
    private String param;
    private String serverId;
    private String clientId;
    private String vhost;
    private String stream;

    /**
     * {@link com.vallemex.icom.asst.common.enums.SrsCallBackEnum} code of the callback
     */
    private int eventType;

    private String pageUrl;
    private String tcUrl;
    private long sendBytes;
    private long recvBytes;

    /**
     * 校验后的应用名
     */
    private String appName;

    /**
     * 流地址令牌中的断言
     */
    private VerifyClaims claims;

    public SrsCallBackEvent(Object source) {
        super(source);
    }
}

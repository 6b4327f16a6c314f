/*
 * Flat parameters for starting a one-to-one publish, gathered from a signalling message.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;

/**
 * 一对一推流请求参数
 */
@Data
public class InitOne2OnePublishVO {
    private String from;
    private String to;
    private String rid;
    private String msgType;
    private String cmd;
}

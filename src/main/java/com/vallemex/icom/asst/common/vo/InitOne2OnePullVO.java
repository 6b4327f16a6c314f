/*
 * Flat parameters for a pull, built by One2OnePullHandle from a message and its body.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;

/**
 * 一对一拉流请求参数
 */
@Data
public class InitOne2OnePullVO {
    private String from;
    private String rid;
    private String msgType;
    private String cmd;
    private String sdp;
}

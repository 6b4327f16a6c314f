/*
 * Room id and sender id, the same keys the /rtc tests post.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;

/**
 * 获取rtc流地址的请求参数
 */
@Data
public class SrsUrlReqVO {
    private String rid;
    private String from;
}

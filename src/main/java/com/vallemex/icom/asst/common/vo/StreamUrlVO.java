/*
 * Room id and user id that make up a stream address.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;

/**
 * 流地址参数
 */
@Data
public class StreamUrlVO {
    private String rid;
    private String uid;
}

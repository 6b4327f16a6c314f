package com.vallemex.icom.asst.common.model.message;

import lombok.Builder;
import lombok.Data;

/**
 * @description : 验证断言
 */
@Data
@Builder(toBuilder = true)
public class VerifyClaims {

    // 发送 设备号
    private String from;

    // 标志id
    private String rid;

    // 接收 设备号
    private String to;

    // 指令码
    private String cmdCode;

    // 消息编码
    private String msgCode;

    // 房间号
    private String roomCode;
}

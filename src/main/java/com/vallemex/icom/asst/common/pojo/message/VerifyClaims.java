package com.vallemex.icom.asst.common.pojo.message;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description : 流地址令牌断言
 */
@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class VerifyClaims {

    // 房间号
    private String rid;

    // 推流 设备号
    private String from;
}

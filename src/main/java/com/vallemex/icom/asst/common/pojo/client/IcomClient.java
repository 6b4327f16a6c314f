package com.vallemex.icom.asst.common.pojo.client;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.SuperBuilder;

/**
 * 设备客户端
 *
 */
@SuperBuilder(toBuilder = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class IcomClient extends AbsClient {

    /**
     * 临时sdp包串
     */
    private String tempSdp;

    /**
     * 最近一次执行的合法指令
     */
    private String tempCmd;

    /**
     * 正在推流的流地址
     */
    private String streamUrl;
}

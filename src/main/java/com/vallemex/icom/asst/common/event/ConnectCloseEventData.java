package com.vallemex.icom.asst.common.event;

import lombok.Builder;
import lombok.Data;
import org.yeauty.pojo.Session;

/**
 * 客户端连接断开事件
 */
@Data
@Builder
public class ConnectCloseEventData {

    /**
     * 断开的会话
     */
    private Session session;
}

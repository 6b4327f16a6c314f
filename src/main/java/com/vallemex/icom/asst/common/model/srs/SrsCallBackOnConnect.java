package com.vallemex.icom.asst.common.model.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Payload of the on-connect callback. Equality and hashCode also compare the fields inherited from
 * SrsBaseCallBack.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnConnect extends SrsBaseCallBack {
    // event: when client connect to vhost/app.
    /*
    * 当客户端连接到服务器的请求时触发
    * url:vhost/app流，例如“rtmp://192.168.28.10/live”
    * 返回值:0表示正常;非空字符串为错误;错误码默认为1018 "Access denied"
    * */
    String tcUrl;
    // @see tcUrl
    String pageUrl;
}

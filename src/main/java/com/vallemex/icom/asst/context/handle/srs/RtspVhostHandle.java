package com.vallemex.icom.asst.context.handle.srs;

/**
 * @Description : vhost校验封装类
 */
public class RtspVhostHandle {
}

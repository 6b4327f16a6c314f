package com.vallemex.icom.asst.context.handle.srs;

/**
 * @Description : serverId校验封装类
 */
public class RtspServerIdHandle {
}

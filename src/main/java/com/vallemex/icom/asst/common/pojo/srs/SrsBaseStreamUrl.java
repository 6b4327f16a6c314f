package com.vallemex.icom.asst.common.pojo.srs;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.SuperBuilder;

/**
 * SRS流地址
 */
@Data
@SuperBuilder(toBuilder = true)
public abstract class SrsBaseStreamUrl implements Serializable {

    /**
     * 序列化版本
     */
    private static final long serialVersionUID = -1L;

    /**
     * WebRTC推拉流地址
     */
    private String rtcPublishPullUrl;

    /**
     * RTMP发布地址
     */
    private String rtmpPublishUrl;

    /**
     * RTMP拉流地址
     */
    private String rtmpPullUrl;

    /**
     * HttpFlv拉流地址
     */
    private String httpFlvPullUrl;

    /**
     * HTTPS基于Flv的拉流地址
     */
    private String httpsFlvPullUrl;

    /**
     * HTTPS+HLS的拉流地址
     */
    private String httpsHlsPullUrl;

}

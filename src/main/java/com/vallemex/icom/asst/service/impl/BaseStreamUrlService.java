/*
 * Builds SrsUrl values from a StreamUrlVO and leaves the construction of the RTC address to
 * subclasses.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.pojo.srs.SrsUrl;
import com.vallemex.icom.asst.common.vo.StreamUrlVO;
import com.vallemex.icom.asst.service.IStreamUrlService;

public abstract class BaseStreamUrlService implements IStreamUrlService<String, StreamUrlVO> {

    /**
     * srs流地址初始化
     * @param streamUrlVO {@link StreamUrlVO}
     * @return {@link SrsUrl}
     */
    public SrsUrl init(StreamUrlVO streamUrlVO) {
        // Only rtcPublishPullUrl is set, from initialRtcUrl(rid, uid); other SrsUrl fields keep
        // the builder's defaults.
        return SrsUrl.builder()
                .rtcPublishPullUrl(initialRtcUrl(streamUrlVO.getRid(), streamUrlVO.getUid())).build();
    }
}

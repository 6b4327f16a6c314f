/*
 * Builds stream URLs for clients, and only the WebRTC form is actually produced; the RTMP, FLV and
 * HLS methods return null. The WebRTC URL is the configured webrtc base, then
 * SrsConstant.APP_NAME, then "/rid/uid?name=jwt". The JWT holds rid and uid as its claims, and the
 * query name comes from the configured token name.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.util.StrUtil;

import com.vallemex.icom.asst.common.constants.SrsConstant;
import com.vallemex.icom.asst.common.pojo.message.VerifyClaims;
import com.vallemex.icom.asst.common.util.JjwtUtils;
import com.vallemex.icom.asst.common.vo.StreamUrlVO;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;

import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class StreamUrlServiceService extends BaseStreamUrlService {
    private final RtspAppProperties rtspAppProperties;

    public StreamUrlServiceService(final RtspAppProperties rtspAppProperties) {
        this.rtspAppProperties = rtspAppProperties;
    }

    @Override
    public String initialRtcUrl(String rid, String uid) {
        return rtspAppProperties.getWebrtc().concat(SrsConstant.APP_NAME).concat( Objects.requireNonNull(creatRtcUrl(rid,uid)));
    }

    @Override
    public String initialRtmpUrl(StreamUrlVO vo) {
        return null;
    }

    @Override
    public String initialHttpFlvUrl(StreamUrlVO vo) {
        return null;
    }

    @Override
    public String initialHttpsFlvUrl(StreamUrlVO vo) {
        return null;
    }

    @Override
    public String initialHttpsHlsUrl(StreamUrlVO vo) {
        return null;
    }

    private String creatRtcUrl(String rid, String uid) {
        // A blank configured token name falls back to "token". For example, rid "r1" and uid "u1"
        // give "/r1/u1?token=" followed by the JWT.
        String urlSuffix = rtspAppProperties.getTokenName();
        // 2048 is only the starting capacity; the builder grows if the URL is longer.
        StringBuilder urlBuffer = new StringBuilder(2048);
        if (StrUtil.isBlankIfStr(urlSuffix)) {
            urlSuffix = "token";
        }
        VerifyClaims claims = VerifyClaims.builder()
                .rid(rid)
                .from(uid)
                .build();

        String jwt = JjwtUtils.createJWT( null,claims);

        return  urlBuffer.append("/")
                .append(rid).append("/")
                .append(uid)
                .append("?").append(urlSuffix)
                .append("=").append(jwt)
                .toString();
    }

}

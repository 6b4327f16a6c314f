/*
 * Builds the WebRTC publish/pull address for a stream from token claims. initialRtcUrl joins the
 * configured WebRTC base, the SRS app name and the path from creatRtcUrl. creatRtcUrl puts the
 * claims' rid and from into the path and adds a JWT built from the same claims as a query
 * parameter. The only state is the injected RtspAppProperties, which is read on each call.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.util.StrUtil;

import com.vallemex.icom.asst.common.constant.SrsConstant;
import com.vallemex.icom.asst.common.model.message.VerifyClaims;
import com.vallemex.icom.asst.common.model.room.SrsUrlObj;
import com.vallemex.icom.asst.common.util.JjwtUtil;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;
import com.vallemex.icom.asst.service.IStreamUrl;

import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class StreamUrlService implements IStreamUrl<SrsUrlObj, VerifyClaims> {

    private final RtspAppProperties rtspAppProperties;


    @Override
    public SrsUrlObj initialRtcUrl(VerifyClaims verifyClaims) {
        // The parts are joined with no separator, so the configured base must end where the app
        // name should begin.
        String streamUrl = rtspAppProperties
                .getWebrtc()
                .concat(SrsConstant.APP_NAME)
                .concat(Objects.requireNonNull(creatRtcUrl(verifyClaims)));
        return SrsUrlObj.builder().rtcPublishPullUrl(streamUrl).build();
    }
    /**
     *
     * 生成 /rid/from?token=jwt 形式的路径
     * pojo 转url路径
     * @param verifyClaims 令牌声明
     * @return url路径
     */
    private String creatRtcUrl(VerifyClaims verifyClaims) {

        String urlSuffix = rtspAppProperties.getTokenName();
        final StringBuilder urlBuffer = new StringBuilder(2048);
        // A blank or null configured name falls back to "token". For example, rid 7 and from 3
        // give "/7/3?token=<jwt>".
        if (StrUtil.isBlankIfStr(urlSuffix)) {
            urlSuffix =  "token";
        }
        String jwt = JjwtUtil.createJWT(null, verifyClaims);

        return urlBuffer
                .append("/")
                .append(verifyClaims.getRid())
                .append("/")
                .append(verifyClaims.getFrom())
                .append("?")
                .append(urlSuffix)
                .append("=")
                .append(jwt)
                .toString();
    }

    /**
     * Spring supplies the properties bean through this constructor, so the final field is set
     * before any URL is built.
     */
    public StreamUrlService(final RtspAppProperties rtspAppProperties) {
        this.rtspAppProperties = rtspAppProperties;
    }
}

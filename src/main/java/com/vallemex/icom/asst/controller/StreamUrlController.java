/*
 * Exposes POST /rtc, which turns the request body into claims and returns, as the plain response
 * string, the URL that StreamUrlServiceService builds from the claims' rid and from values.
 */
package com.vallemex.icom.asst.controller;

import cn.hutool.core.bean.BeanUtil;

import com.vallemex.icom.asst.common.pojo.message.VerifyClaims;
import com.vallemex.icom.asst.common.vo.SrsUrlReqVO;
import com.vallemex.icom.asst.service.impl.StreamUrlServiceService;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StreamUrlController {


    private final StreamUrlServiceService streamUrlService;


    /**
     * 获取rtc拉流地址
     */
    @PostMapping("rtc")
    public String initRtcUrl(@RequestBody SrsUrlReqVO srsUrlReqVO) {
        // Properties are copied by matching name, so only fields that SrsUrlReqVO and VerifyClaims
        // share reach the claims. Rid and from are the only ones read below.
        VerifyClaims verifyClaims = BeanUtil.copyProperties(srsUrlReqVO, VerifyClaims.class, "");


        return streamUrlService.initialRtcUrl(verifyClaims.getRid(), verifyClaims.getFrom());
    }



    public StreamUrlController(final StreamUrlServiceService streamUrlService) {
        this.streamUrlService = streamUrlService;
    }

}

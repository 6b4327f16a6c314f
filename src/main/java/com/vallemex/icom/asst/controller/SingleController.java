/*
 * Exposes a POST endpoint at "rtc" whose SrsUrlReqVO is bound from the request, with SrsRpcService
 * injected through the Lombok-generated constructor.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.common.model.vo.SrsUrlReqVO;
import com.vallemex.icom.asst.service.impl.SrsRpcService;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class SingleController {
    private final SrsRpcService srsRpcService;
    @PostMapping("rtc")
    public String initRtcUrl(SrsUrlReqVO srsUrlReqVO){
        return null;
    }
}

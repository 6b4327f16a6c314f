/*
 * Sends a client's SDP offer to SRS over its HTTP API and returns the result as an already
 * completed CompletableFuture of FutureAnswer. A valid offer is copied into an OfferDTO and sent
 * to the publish or pull endpoint, chosen by publishOrPull, under the configured SRS url. The
 * reply becomes an answer with code 0 only when SRS returned both an sdp and a session id;
 * otherwise the code is -1. The SRS call runs on the calling thread before the future is returned.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.dto.AnswerDTO;
import com.vallemex.icom.asst.common.dto.OfferDTO;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.vo.FutureAnswer;
import com.vallemex.icom.asst.conf.properties.RtspAppProperties;
import com.vallemex.icom.asst.service.ISrsRpcService;
import com.vallemex.icom.asst.service.httpapi.SrsHttpApi;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class SrsRpcService implements ISrsRpcService {
    private final RtspAppProperties config;
    private final SrsHttpApi srsApi;

    @Override
    public CompletableFuture<FutureAnswer> sdp(final SrsRpcOfferDTO dto) {
        List<String> exceptFields = Collections.singletonList("clientIp");
        final String url = dto.getUrl();
        // If any field other than clientIp is null or blank, SRS is not called and a code -1
        // answer holding cmd, from, to and rid is returned.
        return Optional.of(dto)
                .filter(it -> !FuncUtils.checkObjFieldIsNullAndBlank(dto, exceptFields))
                .map(it ->{
                    // copyProperties fills only fields whose names match. clientIp, url and from
                    // map to fields with other names (clientip, streamurl, tid), so they are set
                    // by hand.
                    final OfferDTO offerDTO = BeanUtil.copyProperties(dto, OfferDTO.class);
                    offerDTO.setClientip(dto.getClientIp());
                    offerDTO.setStreamurl(url);
                    offerDTO.setTid(dto.getFrom());
                    final AnswerDTO answerDto;
                    if (dto.isPublishOrPull()) {
                        offerDTO.setApi(config.getUrl().concat(SrsHttpApi.PUBLISH));
                        answerDto = srsApi.publish(offerDTO);
                        // The direction is stored on the answer so that the next map step can read
                        // it back.
                        answerDto.setPublishOrPull(true);
                    } else {
                        offerDTO.setApi(config.getUrl().concat(SrsHttpApi.PULL).concat("?").concat(StringUtils.substringAfter(url, "?")));
                        answerDto = srsApi.pull(offerDTO);
                        answerDto.setPublishOrPull(false);
                    }
                    return answerDto;
                })
                .map(it -> {
                    log.info("返回数据：answer 状态码为：{}", it.getCode());
                    FutureAnswer.FutureAnswerBuilder builder = FutureAnswer.builder()
                            .cmd(dto.getCmd()).from(dto.getFrom())
                            .sdp(it.getSdp()).to(dto.getTo())
                            .rid(dto.getRid())
                            .url(url)
                            .publishOrPull(it.isPublishOrPull())
                            .msgType(dto.getMsgType())
                            .code(-1);
                    // For example, an answer with an sdp but a null sessionid keeps code -1.
                    if (ObjectUtil.isNotNull(it.getSdp()) && ObjectUtil.isNotNull(it.getSessionid())) {
                        builder.code(0);
                    }
                    return CompletableFuture.<FutureAnswer>completedFuture(builder.build());
                })
                .orElseGet(() -> {
                    // This invalid-offer answer carries no sdp, url, msgType or publishOrPull.
                    FutureAnswer build = FutureAnswer.builder().code(-1)
                            .cmd(dto.getCmd()).from(dto.getFrom()).to(dto.getTo())
                            .rid(dto.getRid())
                            .build();
                    return CompletableFuture.completedFuture(build);
                });
    }
}

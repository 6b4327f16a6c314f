package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.vo.FutureAnswer;
import com.vallemex.icom.asst.service.impl.SrsRpcOfferDTO;

import java.util.concurrent.CompletableFuture;

/**
 * Posts an SDP offer to SRS; the answer arrives through the future.
 */
public interface ISrsRpcService {
    /**
     * rpc调用srs http协议，返回answerDto
     * @param offer {@link SrsRpcOfferDTO}
     * @return {@link CompletableFuture<FutureAnswer>}
     */
    CompletableFuture<FutureAnswer> sdp(SrsRpcOfferDTO offer);
}

/*
 * Declarative Retrofit client that posts WebRTC SDP offers to the media server at the configured
 * media.url and returns its answers. Calls go through Sentinel degrading, with the fallback
 * factory supplying results when a call is degraded. The error decoder maps HTTP failures, and
 * retries are spaced 300 ms apart.
 */
package com.vallemex.icom.asst.service.httpapi;

import com.github.lianjiatech.retrofit.spring.boot.core.RetrofitClient;
import com.github.lianjiatech.retrofit.spring.boot.degrade.sentinel.SentinelDegrade;
import com.github.lianjiatech.retrofit.spring.boot.retry.Retry;
import com.vallemex.icom.asst.common.dto.AnswerDTO;
import com.vallemex.icom.asst.common.dto.OfferDTO;
import com.vallemex.icom.asst.conf.decode.HttpErrorDecoder;
import com.vallemex.icom.asst.conf.fallback.SrsHttpDegradeFallbackFactory;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description srsHttp接口 与srs交互
 */
@RetrofitClient(
        baseUrl = "${media.url}",
        fallbackFactory = SrsHttpDegradeFallbackFactory.class,
        errorDecoder = HttpErrorDecoder.class
)
@SentinelDegrade
@Retry(intervalMs = 300)
public interface SrsHttpApi {

    /**
     * Both paths are relative to media.url, so publish and play go to the same host.
     */
    String PUBLISH = "/rtc/v1/publish/";
    String PULL = "/rtc/v1/play/";

    @POST(PUBLISH)
    AnswerDTO publish(@Body OfferDTO offerDTO);

    @POST(PULL)
    AnswerDTO pull(@Body OfferDTO offerDTO);
}

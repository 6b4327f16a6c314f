/*
 * Supplies the replacement SrsHttpApi that is used when its circuit breaker trips. create logs the
 * triggering cause and returns an anonymous implementation whose publish and pull ignore the
 * offer. Both methods answer with a new AnswerDTO whose only field set is the unknown-error code.
 */
package com.vallemex.icom.asst.conf.fallback;

import com.github.lianjiatech.retrofit.spring.boot.degrade.FallbackFactory;
import com.vallemex.icom.asst.common.dto.AnswerDTO;
import com.vallemex.icom.asst.common.dto.OfferDTO;
import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.service.httpapi.SrsHttpApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SrsHttpDegradeFallbackFactory implements FallbackFactory<SrsHttpApi> {
    private static final Logger log = LoggerFactory.getLogger(SrsHttpDegradeFallbackFactory.class);

    @Override
    public SrsHttpApi create(Throwable cause) {
        log.error("SrsHttpApi,熔断触发", cause.getMessage(), cause);
        return new SrsHttpApi() {
            @Override
            public AnswerDTO publish(OfferDTO offerDto) {
                AnswerDTO answerDto = new AnswerDTO();
                // The enum holds the code as a string, so it is parsed to fit AnswerDTO's integer
                // code; a non-numeric code would throw NumberFormatException here.
                answerDto.setCode(Integer.parseInt(ErrorEnum.UNKNOWN_ERROR.CODE));
                return answerDto;
            }

            @Override
            public AnswerDTO pull(OfferDTO offerDto) {
                AnswerDTO answerDto = new AnswerDTO();
                answerDto.setCode(Integer.parseInt(ErrorEnum.UNKNOWN_ERROR.CODE));
                return answerDto;
            }
        };
    }
}

/*
 * Turns failures of outgoing HTTP calls made through the retrofit-spring-boot client into
 * exceptions, logging each case first. Exceptions and I/O errors are passed on to the interface's
 * default decoding. A response with a non-success status becomes an SrsErrorStatusException
 * carrying the unknown-error code.
 */
package com.vallemex.icom.asst.conf.decode;

import com.github.lianjiatech.retrofit.spring.boot.core.ErrorDecoder;
import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.exception.SrsErrorStatusException;
import com.vallemex.icom.asst.common.util.FuncUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HttpErrorDecoder implements ErrorDecoder {
    private static final Logger log = LoggerFactory.getLogger(HttpErrorDecoder.class);

    @Override
    public RuntimeException exceptionDecode(Request request, Exception cause) {
        log.error("rpc：异常");
        return ErrorDecoder.super.exceptionDecode(request, cause);
    }

    /**
     * When the status is not successful this throws instead of returning, so the caller receives
     * SrsErrorStatusException directly; a successful response returns null.
     */
    public RuntimeException invalidRespDecode(Request request, Response response) {
        FuncUtils
                .isTrue(!response.isSuccessful())
                .trueHandle(() -> {
                    log.error("rpc：远程无响应");
                    throw new SrsErrorStatusException(ErrorEnum.UNKNOWN_ERROR.CODE);
                });

        return null;
    }

    @Override
    public RuntimeException ioExceptionDecode(Request request, IOException cause) {
        log.error("rpc：i/o异常");
        return ErrorDecoder.super.ioExceptionDecode(request, cause);
    }

}

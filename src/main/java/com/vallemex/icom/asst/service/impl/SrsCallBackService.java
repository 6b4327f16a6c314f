package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnClose;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnConnect;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPlay;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPublish;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnStop;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnUnPublish;
import com.vallemex.icom.asst.context.handle.callback.RtspHandleContext;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * SRS 回调 处理
 *
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class SrsCallBackService extends BaseSrsCallBackService {

    /**
     * Final, so it is injected through the constructor that Lombok generates.
     */
    private final RtspHandleContext rtspHandleContext;

    @Override
    public int publish(SrsCallBackOnPublish callBackOnPublish) {
        SrsCallBackEvent srsCallBackEvent = convertPublish(callBackOnPublish);
        return rtspHandleContext.todo(srsCallBackEvent);
    }

    @Override
    public int close(SrsCallBackOnClose callBackOnClose) {
        SrsCallBackEvent srsCallBackEvent = convertClose(callBackOnClose);
        return rtspHandleContext.todo(srsCallBackEvent);
    }

    @Override
    public int connect(SrsCallBackOnConnect callBackOnConnect) {
        SrsCallBackEvent srsCallBackEvent = convertConnect(callBackOnConnect);
        return rtspHandleContext.todo(srsCallBackEvent);
    }

    @Override
    public int unpublished(SrsCallBackOnUnPublish callBackOnUnPublish) {
        SrsCallBackEvent srsCallBackEvent = convertUnPublish(callBackOnUnPublish);
        // Unpublish callbacks go through convertUnPublish even though this method is named
        // unpublished.
        return rtspHandleContext.todo(srsCallBackEvent);
    }

    @Override
    public int play(SrsCallBackOnPlay callBackOnPlay) {
        SrsCallBackEvent srsCallBackEvent = convertPlay(callBackOnPlay);
        return rtspHandleContext.todo(srsCallBackEvent);
    }

    @Override
    public int stop(SrsCallBackOnStop callBackOnStop) {
        SrsCallBackEvent srsCallBackEvent = convertStop(callBackOnStop);
        return rtspHandleContext.todo(srsCallBackEvent);
    }




}

/*
 * Converts SRS callback payloads into SrsCallBackEvent objects for subclasses that implement
 * ISrsCallBackService. baseConvert copies the fields shared by all callbacks. Each convert method
 * then adds its SrsCallBackEnum type code and the fields specific to that callback. Four
 * converters pass a null base result through as null, while convertUnPublish and convertStop set
 * the type on the base result directly.
 */
package com.vallemex.icom.asst.service.impl;

import com.vallemex.icom.asst.common.enums.SrsCallBackEnum;
import com.vallemex.icom.asst.common.event.SrsCallBackEvent;
import com.vallemex.icom.asst.common.pojo.srs.SrsBaseCallBack;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnClose;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnConnect;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPlay;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPublish;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnStop;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnUnPublish;
import com.vallemex.icom.asst.service.ISrsCallBackService;

import java.util.Optional;

/**
 * @description 抽象srs回调接口
 */
public abstract class BaseSrsCallBackService implements ISrsCallBackService {

    /** 基本数据转换 */
    protected SrsCallBackEvent baseConvert(SrsBaseCallBack obj) {
        // The raw payload is passed to the event's constructor. The field copies below happen only
        // when obj is non-null; otherwise the method returns null.
        SrsCallBackEvent srsCallBackEvent = new SrsCallBackEvent(obj);
        return Optional.ofNullable(obj).map(it -> {
            srsCallBackEvent.setAction(obj.getAction());
            srsCallBackEvent.setApp(obj.getApp());
            srsCallBackEvent.setIp(obj.getIp());
            srsCallBackEvent.setParam(obj.getParam());
            // Snake_case payload getters such as getServer_id map onto camelCase event fields.
            srsCallBackEvent.setServerId(obj.getServer_id());
            srsCallBackEvent.setClientId(obj.getClient_id());
            srsCallBackEvent.setVhost(obj.getVhost());
            srsCallBackEvent.setStream(obj.getStream());
            return srsCallBackEvent;
        }).orElse(null);
    }

    /**
     * 连接事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertConnect(SrsCallBackOnConnect obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        return Optional.ofNullable(srsCallBackEvent).map(it -> {
            // Connect events also carry the page URL and tcUrl of the connecting client.
            it.setEventType(SrsCallBackEnum.CONNECT.code);
            it.setPageUrl(obj.getPageUrl());
            it.setTcUrl(obj.getTcUrl());
            return it;
        }).orElse(null);
    }

    /**
     * 关闭事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertClose(SrsCallBackOnClose obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        return Optional.ofNullable(srsCallBackEvent).map(it -> {
            // Close events also record the bytes sent and received over the connection.
            it.setEventType(SrsCallBackEnum.CLOSE.code);
            it.setSendBytes(obj.getSend_bytes());
            it.setRecvBytes(obj.getRecv_bytes());
            return it;
        }).orElse(null);
    }

    /**
     * 发布事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertPublish(SrsCallBackOnPublish obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        return Optional.ofNullable(srsCallBackEvent).map(it -> {
            // Publish events carry tcUrl but no page URL.
            it.setEventType(SrsCallBackEnum.PUBLISH.code);
            it.setTcUrl(obj.getTcUrl());
            return it;
        }).orElse(null);
    }

    /**
     * 取消发布事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertUnPublish(SrsCallBackOnUnPublish obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        // Unpublish adds no fields beyond the shared ones; only its type code is set.
        srsCallBackEvent.setEventType(SrsCallBackEnum.UN_PUBLISH.code);
        return srsCallBackEvent;
    }

    /**
     * 播放事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertPlay(SrsCallBackOnPlay obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        return Optional.ofNullable(srsCallBackEvent).map(it -> {
            // Play events carry the page URL but, unlike connect, no tcUrl.
            it.setPageUrl(obj.getPageUrl());
            it.setEventType(SrsCallBackEnum.PLAY.code);
            return it;
        }).orElse(null);
    }

    /**
     * 停止播放事件转换
     * @param obj
     * @return
     */
    protected SrsCallBackEvent convertStop(SrsCallBackOnStop obj) {
        SrsCallBackEvent srsCallBackEvent = baseConvert(obj);
        // Stop, like unpublish, carries only the shared fields plus its type code.
        srsCallBackEvent.setEventType(SrsCallBackEnum.STOP.code);
        return srsCallBackEvent;
    }

}

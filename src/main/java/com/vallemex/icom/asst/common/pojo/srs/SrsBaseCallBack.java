/*
 * Base class that the per-action callback payloads, such as the on_stop and on_unpublish bodies,
 * extend.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;

/**
 * srs http回调的公共字段，字段名与回调body的key一致
 */
@Data
public class SrsBaseCallBack {

    private String action;

    private String client_id;

    private String ip;

    private String vhost;

    private String app;

    private String stream;

    private String param;

    private String server_id;
}

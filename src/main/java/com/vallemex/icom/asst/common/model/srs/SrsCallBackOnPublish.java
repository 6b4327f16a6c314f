package com.vallemex.icom.asst.common.model.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Payload of the on-publish callback. Equality also includes the inherited SrsBaseCallBack fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnPublish extends SrsBaseCallBack {
    // the vhost/app, for example, tcUrl="rtmp://127.0.0.1:1935/live"
    /*
    * vhost/app，例如，tcUrl = " rtmp://127.0.0.1:1935/live "
    *
    * */
    private String tcUrl;
}

package com.vallemex.icom.asst.common.model.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Payload of the on-play callback. Equality also includes the inherited SrsBaseCallBack fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnPlay extends SrsBaseCallBack {
    // the play page url, optional.
    /*
    * 播放页面url，可选。
    *
    * */
    String pageUrl;
}

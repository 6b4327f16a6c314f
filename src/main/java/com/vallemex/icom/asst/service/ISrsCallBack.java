/*
 * Handler contract for SRS hook events: publish, close, connect, unpublish, play and stop. Each
 * receives the matching callback model and returns an int status.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnClose;
import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnConnect;
import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnPlay;
import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnPublish;
import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnStop;
import com.vallemex.icom.asst.common.model.srs.SrsCallBackOnUnPublish;

/**
 * srs 回调
 */
public interface ISrsCallBack {

    /**
     * Status values for those int results: SUCCEED is 0 and FAIL is -1.
     */
    int SUCCEED = 0;
    int FAIL = -1;
    String APP = "live";

    int publish(SrsCallBackOnPublish data);

    int close(SrsCallBackOnClose data);

    int connect(SrsCallBackOnConnect data);

    int unpublished(SrsCallBackOnUnPublish data);

    int play(SrsCallBackOnPlay data);

    int stop(SrsCallBackOnStop data);
}

/*
 * Contract for handling each SRS callback kind (connect, close, publish, unpublish, play and stop)
 * with an int status result.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnClose;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnConnect;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPlay;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPublish;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnStop;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnUnPublish;

public interface ISrsCallBackService {

    /** 回调成功 */
    int SUCCEED = 0;

    /** 回调失败 */
    int FAIL = -1;

    /** app应用目前只有live*/
    String APP = "live";

    /**
     * Returns SUCCEED or FAIL; the other five handlers below use the same code convention.
     */
    int publish(SrsCallBackOnPublish obj);

    int close(SrsCallBackOnClose obj);

    int connect(SrsCallBackOnConnect obj);

    int unpublished(SrsCallBackOnUnPublish obj);

    int play(SrsCallBackOnPlay obj);

    int stop(SrsCallBackOnStop obj);

}

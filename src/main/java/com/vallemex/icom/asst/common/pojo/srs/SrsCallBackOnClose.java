/*
 * Close callback payload adding sent and received byte counts to the inherited callback fields.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SrsCallBackOnClose extends SrsBaseCallBack {

    private long send_bytes;

    private long recv_bytes;

}

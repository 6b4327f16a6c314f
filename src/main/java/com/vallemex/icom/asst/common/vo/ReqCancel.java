/*
 * Body of a caller's cancel message: its msgType and the id of the room being given up.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A端取消申请
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class ReqCancel extends AbsResp {
    private String msgType;
    private String rid;

}

/*
 * Empty supertype extended by the ReqAgree, ReqHangUp and ReqPublish request objects.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Data;

@Data
public abstract class AbsReq {

}

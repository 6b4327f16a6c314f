/*
 * Play callback payload adding only pageUrl to the inherited callback fields.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnPlay extends SrsBaseCallBack {
    String pageUrl;
}

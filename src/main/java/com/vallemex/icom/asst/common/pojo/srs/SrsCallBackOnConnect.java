/*
 * Connect callback payload adding tcUrl and pageUrl; equality also compares inherited fields.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnConnect extends SrsBaseCallBack {
    String tcUrl;
    String pageUrl;
}

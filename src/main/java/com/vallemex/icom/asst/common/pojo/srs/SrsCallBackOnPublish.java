/*
 * Publish callback payload adding tcUrl; Lombok equality includes inherited fields too.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class SrsCallBackOnPublish extends SrsBaseCallBack {

    private String tcUrl;

}

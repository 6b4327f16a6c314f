package com.vallemex.icom.asst.common.pojo.srs;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Payload of the on_unpublish callback; it carries only the base fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SrsCallBackOnUnPublish extends SrsBaseCallBack {
}

package com.vallemex.icom.asst.common.vo;

import lombok.EqualsAndHashCode;

/**
 * No fields: its equals lets subclasses with callSuper = true compare their own fields.
 */
@EqualsAndHashCode
public abstract class AbsResp {

}

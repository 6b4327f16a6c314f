package com.vallemex.icom.asst.common.vo;

public abstract class AbsResp {

}

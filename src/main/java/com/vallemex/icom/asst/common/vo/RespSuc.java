/*
 * Generic success body. Unlike the other replies, its msgType is set by the caller, and getMap
 * turns all of its fields into a map.
 */
package com.vallemex.icom.asst.common.vo;

import cn.hutool.core.bean.BeanUtil;

import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 成功返回
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class RespSuc extends AbsResp {

    private String msgType;

    public Map<String, Object> getMap() {
        return BeanUtil.beanToMap(this);
    }
}

/*
 * Returns the next Hutool snowflake id as a long.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * id 生成工具
 */
public class IdUtils {

    /**
     * 雪花算法id
     */
    public static long snowflake() {
        return IdUtil.getSnowflakeNextId();
    }
}

package com.vallemex.icom.asst.common.vo;

/**
 * 设备系统配置
 */
public class SystemConfig {
}

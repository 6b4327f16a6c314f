/*
 * Version holder with a numeric version, an upgrade flag and an int environment code.
 */
package com.vallemex.icom.asst.common.vo;

/**
 * 版本
 */
public class VersionVo  {
    private double version;
    private boolean isUpgrade;
    /*
    运行环境
     */
    private int env;
}

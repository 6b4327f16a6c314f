package com.vallemex.icom.asst.common.entity;

import java.util.List;

/**
 * @Description: 用户关系
 *
 */
public class Personas {
    /**
     * 当前节点地址
     */
    private String nodeAdress;
    /**
     * 联系人
     */
    private List<String> contact;
}

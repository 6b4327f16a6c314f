/*
 * Message types for the call signalling flow, each with a code string from "-1" to "12". META
 * names the metadata key the type is stored under, and of turns a received code back into a
 * constant.
 */
package com.vallemex.icom.asst.common.enums;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.exception.CmdCategoryException;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @Description: 业务枚举
 *
 */
@Getter
@AllArgsConstructor
public enum MsgTypeEnum {
    /**
     * Error reply, coded "-1", the only negative code.
     */
    RespError("-1"),
    /**
     * 1,收到对方信息后同意
     */
    RespAgree("1"),
    /**
     * 2,收到对方信息后拒绝
     */
    RespRefuse("2"),
    /**
     * 3,交换sdp
     */
    RespPublishAnswer("3"),
    /**
     * 4, 挂断通话
     */
    ReqHangUp("4"),
    /**
     * 5, 发送我的Offer
     */
    ReqPublish("5"),
    /**
     * 6, 拉取她的流
     */
    ReqPull("6"),
    /**
     * 7，退出房间
     */
    RespLeave("7"),
    /**
     * 8，已收到申请，请联系
     */
    RespApply("8"),
    /**
     * 9, 对方正在通话
     */
    RespBusy("9"),
    /**
     * 10, 拉流应答
     */
    RespPullAnswer("10"),
    /**
     * 11, 取消申请
     */
    RespCancel("11"),
    /**
     * 12, 对方无应答
     */
    RespTimeOut("12"),
    ;
    /**
     * 存放在MetaData中的meta参数
     */
    public static final String META = "msgType";

    /**
     * Exact string match, so "05" or " 5" does not find ReqPublish; unknown or null codes throw
     * CmdCategoryException, the same exception CmdEnum uses.
     */
    public static MsgTypeEnum of(String code){
        MsgTypeEnum[] values = values();
        for (MsgTypeEnum value : values) {
            if (ObjectUtil.equals(code, value.CODE)) {
                return value;
            }
        }
        throw new CmdCategoryException("msgType类型异常");
    }
    public final String CODE;
}

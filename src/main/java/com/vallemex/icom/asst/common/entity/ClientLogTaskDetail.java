/*
 * One entry of an upload task's detail list, holding one log id.
 */
package com.vallemex.icom.asst.common.entity;

import lombok.Data;

/**
 * 终端日志上传任务明细
 */
@Data
public class ClientLogTaskDetail {

    private String logId;
}

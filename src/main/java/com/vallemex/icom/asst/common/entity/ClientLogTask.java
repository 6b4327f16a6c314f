/*
 * MongoDB document for one device log upload task: the uploading client, its app and platform
 * code, and the list of reported log ids.
 */
package com.vallemex.icom.asst.common.entity;

import java.util.List;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 终端日志上传任务
 */
@Data
@Document
public class ClientLogTask {

    @Id
    private String id;

    private String appId;

    /**
     * 上传日志的客户端id
     */
    private String clientId;

    private Integer platform;

    private List<ClientLogTaskDetail> detail;
}

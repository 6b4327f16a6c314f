/*
 * MongoDB document for one line of the service's own log: level, message text, thread name and
 * time.
 */
package com.vallemex.icom.asst.common.entity;

import java.util.Date;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 服务端日志
 */
@Data
@Document
public class ServerLog {

    @Id
    private String id;

    private String level;

    private String msg;

    private String thread;

    private Date ts;
}

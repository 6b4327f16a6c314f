/*
 * Logback appender that copies each event's level, formatted message, thread name and timestamp
 * into a ServerLog and passes it to LogService.serverLogReport.
 */
package com.vallemex.icom.asst.context;

import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.UnsynchronizedAppenderBase;

import com.vallemex.icom.asst.common.entity.ServerLog;
import com.vallemex.icom.asst.common.util.SpringContextUtil;
import com.vallemex.icom.asst.service.impl.LogService;

import java.util.Date;
import java.util.Objects;

public class MongoDBAppender extends UnsynchronizedAppenderBase<LoggingEvent> {
    private static LogService logService;

    @Override
    protected void append(LoggingEvent e) {
        ServerLog serverLog = new ServerLog();
        serverLog.setLevel(e.getLevel().toString());
        serverLog.setMsg(e.getFormattedMessage());
        serverLog.setThread(e.getThreadName());
        // Looked up from the Spring context on first use, because Logback creates the appender
        // itself; the static field shares the cached service across instances.
        if (Objects.isNull(logService)) {
            logService = SpringContextUtil.getBean(LogService.class);
        }
        serverLog.setTs(new Date(e.getTimeStamp()));
        logService.serverLogReport(serverLog);
    }

}

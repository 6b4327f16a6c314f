/*
 * Exposes BaseSendMsgService's sending and message-building methods as a concrete Spring service
 * bean, adding only a logger.
 */
package com.vallemex.icom.asst.service.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SendMsgService extends BaseSendMsgService{

    private final static Logger log = LoggerFactory.getLogger(SendMsgService.class);

}

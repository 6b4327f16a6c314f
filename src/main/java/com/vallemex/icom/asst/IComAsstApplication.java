/*
 * Boots the Spring application with WebSocket endpoints, scheduled tasks, MongoDB repositories,
 * encrypted property support and Retrofit HTTP clients scanned from the httpapi package. main sets
 * a RocketMQ logging system property, then hands control to SpringApplication.run.
 */
package com.vallemex.icom.asst;

import com.github.lianjiatech.retrofit.spring.boot.core.RetrofitScan;
import com.ulisesbocchio.jasyptspringboot.annotation.EnableEncryptableProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.yeauty.annotation.EnableWebSocket;

@EnableWebSocket
@EnableScheduling
@EnableMongoRepositories
@RetrofitScan("com.vallemex.icom.asst.service.httpapi")
@SpringBootApplication
@EnableEncryptableProperties
public class IComAsstApplication {
    private static final Logger log = LoggerFactory.getLogger(IComAsstApplication.class);
    
    public static void main(String[] args) {
        // Set before SpringApplication.run so the property is in place before any bean in the
        // context starts.
        System.setProperty("rocketmq.client.logUseSlf4j","true");
        SpringApplication.run(IComAsstApplication.class, args);
    }
}

/*
 * Covers log reporting end to end. Devices send cmd 16 upload tasks over the WebSocket; each task
 * is stored in MongoDB and answered with its log ids, and a task without detail is refused. The
 * service's own log lines are written to MongoDB. The /mongo and /mq test routes are also checked.
 * Stored data is read back through the repositories and filtered per client, so leftovers from
 * other tests do not interfere.
 */
package com.vallemex.icom.asst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.google.gson.JsonObject;
import com.vallemex.icom.asst.common.entity.ClientLogTask;
import com.vallemex.icom.asst.common.entity.ClientLogTaskDetail;
import com.vallemex.icom.asst.common.entity.ServerLog;
import com.vallemex.icom.asst.repository.ClientLogTaskRepository;
import com.vallemex.icom.asst.repository.ServerLogRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.spring.core.RocketMQTemplate;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Device logs through RocketMQ into MongoDB, the service's own logs into MongoDB, and the /mongo
 * and /mq routes.
 */
class LogReportTest extends ServiceTestSupport {

    private static final Logger log = LoggerFactory.getLogger(LogReportTest.class);

    @Autowired
    private ClientLogTaskRepository clientLogTaskRepository;

    @Autowired
    private ServerLogRepository serverLogRepository;

    @Autowired
    private RocketMQTemplate rocketMQTemplate;

    @Value("${rocketmq.producer.topic1}")
    private String logTopic;

    /**
     * Builds a cmd 16 body of the form {task: {appId, platform 2, detail: [{logId}]}}; the log ids
     * keep their argument order, and no ids give an empty detail list.
     */
    private static Map<String, Object> task(String... logIds) {
        List<Map<String, String>> detail = Arrays.stream(logIds)
                .map(id -> Map.of("logId", id)).collect(Collectors.toList());
        return Map.of("task", Map.of("appId", "app", "platform", 2, "detail", detail));
    }

    /**
     * Reads every stored task and keeps those of one client; tasks with a null clientId never
     * match.
     */
    private List<ClientLogTask> stored(String clientId) {
        return clientLogTaskRepository.findAll().stream()
                .filter(it -> clientId.equals(it.getClientId())).collect(Collectors.toList());
    }

    /**
     * Two uploads in a row each get a reply with msgType 2 and the same ids in the same order. The
     * stored tasks must then read back as [[L1, L2], [L3]], with platform 2.
     */
    @Test
    void uploadedLogsAreStoredAndTheirIdsAnswered() throws Exception {
        WsClient device = connect("D");
        for (List<String> ids : List.of(List.of("L1", "L2"), List.of("L3"))) {
            device.send("-1", "16", task(ids.toArray(new String[0])));
            JsonObject reply = device.next();
            assertEquals("16", reply.get("cmd").getAsString());
            assertEquals("2", reply.getAsJsonObject("body").get("msgType").getAsString());
            List<String> result = new ArrayList<>();
            reply.getAsJsonObject("body").getAsJsonArray("result").forEach(it -> result.add(it.getAsString()));
            assertEquals(ids, result);
        }
        List<List<String>> storedIds = stored(device.id()).stream()
                .map(it -> it.getDetail().stream().map(ClientLogTaskDetail::getLogId).collect(Collectors.toList()))
                .collect(Collectors.toList());
        assertEquals(List.of(List.of("L1", "L2"), List.of("L3")), storedIds);
        assertEquals(2, stored(device.id()).get(0).getPlatform());
    }

    /**
     * An empty detail list is answered with error 10011, and no task is stored for that device.
     */
    @Test
    void uploadWithoutDetailIsRefusedAndStoresNothing() throws Exception {
        WsClient device = connect("D");
        device.send("-1", "16", task());
        JsonObject body = device.nextBody();
        assertEquals("10011", body.get("code").getAsString());
        assertTrue(stored(device.id()).isEmpty());
    }

    /**
     * A unique marker keeps lines from earlier runs from matching. The stored line must record
     * WARN, the calling test thread's name and a timestamp; await polls because the line may not
     * be in MongoDB yet.
     */
    @Test
    void serviceLogLinesReachMongo() throws Exception {
        String marker = "server log " + UUID.randomUUID();
        log.warn(marker);
        await(() -> serverLogRepository.findAll().stream().anyMatch(it -> marker.equals(it.getMsg())));
        ServerLog line = serverLogRepository.findAll().stream().filter(it -> marker.equals(it.getMsg())).findFirst().get();
        assertEquals("WARN", line.getLevel());
        assertEquals(Thread.currentThread().getName(), line.getThread());
        assertTrue(line.getTs() != null);
    }

    /**
     * Connects a client under a fixed id and waits until the service has registered it. GET
     * /mongo/test1 must then return 200, and that client must receive a body with code 10011.
     */
    @Test
    void mongoTestRouteReportsToItsClient() throws Exception {
        WsClient client = new WsClient(wsPort, "ibWLxAm333MoWNBuYwZVfmBtfNMC64SVFyWehxwXQjX");
        await(() -> globalMap.findClientByClientMap(client.id()) != null);
        mvc().perform(get("/mongo/test1")).andExpect(status().isOk());
        assertEquals("10011", client.nextBody().get("code").getAsString());
        client.close();
    }

    /**
     * Sums the highest offset of each queue of the log topic before and after GET /mq/test1, and
     * the total must rise by exactly one. For example, queues at 4 and 7 give 11 before, so 12 is
     * awaited. A maxOffset failure while polling counts as not yet, and the await retries.
     */
    @Test
    void mqTestRouteSendsOnTheLogTopic() throws Exception {
        DefaultMQProducer producer = rocketMQTemplate.getProducer();
        List<MessageQueue> queues = producer.fetchPublishMessageQueues(logTopic);
        long before = 0;
        for (MessageQueue queue : queues) {
            before += producer.maxOffset(queue);
        }
        mvc().perform(get("/mq/test1")).andExpect(status().isOk());
        long expected = before + 1;
        await(() -> {
            long sum = 0;
            for (MessageQueue queue : queues) {
                try {
                    sum += producer.maxOffset(queue);
                } catch (Exception e) {
                    return false;
                }
            }
            return sum == expected;
        });
    }
}

package com.vallemex.icom.asst;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallemex.icom.asst.endpoint.GlobalMap;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The whole service against the servers of stubs/servers.sh. Every Spring test keeps this one
 * configuration, so they share one context and the WebSocket server binds its port once.
 */
@SpringBootTest
public abstract class ServiceTestSupport {

    @Value("${ws.icom.port}")
    protected int wsPort;

    @Autowired
    protected GlobalMap globalMap;

    @Autowired
    private WebApplicationContext context;

    /** A device connected under a fresh id, once the service has registered it. */
    protected WsClient connect(String name) throws Exception {
        WsClient client = new WsClient(wsPort, name + "-" + UUID.randomUUID().toString().substring(0, 8));
        await(() -> globalMap.findClientByClientMap(client.id()) != null);
        return client;
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not met within ten seconds");
    }

    /** The service's own MVC stack, routes and JSON conversion included. */
    protected MockMvc mvc() {
        return MockMvcBuilders.webAppContextSetup(context).build();
    }
}

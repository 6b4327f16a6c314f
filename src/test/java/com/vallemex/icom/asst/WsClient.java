package com.vallemex.icom.asst;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A device on the service's WebSocket endpoint, for the tests: sends messages shaped like Msg and
 * queues what it receives.
 */
public class WsClient implements WebSocket.Listener {

    /**
     * One HTTP client is shared by every WsClient.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private final String id;
    private final WebSocket socket;
    private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    /**
     * Collects the fragments of one message until its last frame arrives.
     */
    private final StringBuilder partial = new StringBuilder();

    public WsClient(int port, String id) throws Exception {
        this.id = id;
        this.socket = HTTP.newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/icom/" + id), this)
                .get(10, TimeUnit.SECONDS);
    }

    public String id() {
        return id;
    }

    public void sendText(String text) {
        socket.sendText(text, true).join();
    }

    public void send(String to, String cmd, Map<String, Object> body) {
        // Map.of throws on null keys or values, so to, cmd and body must not be null.
        Map<String, Object> msg = Map.of("from", id, "to", to, "cmd", cmd,
                "timestamp", String.valueOf(System.currentTimeMillis()), "body", body);
        sendText(new Gson().toJson(msg));
    }

    /** The next message this client receives, within ten seconds. */
    public JsonObject next() throws InterruptedException {
        // poll returns null on timeout, which the assertion turns into a test failure.
        JsonObject msg = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(msg, id + " received nothing");
        return msg;
    }

    public JsonObject nextBody() throws InterruptedException {
        return next().getAsJsonObject("body");
    }

    public void close() {
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
    }

    @Override
    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
        partial.append(data);
        if (last) {
            // Throws if the assembled text is not a JSON object.
            received.add(JsonParser.parseString(partial.toString()).getAsJsonObject());
            partial.setLength(0);
        }
        // Asks for the next message; without this request the socket delivers nothing more.
        webSocket.request(1);
        return null;
    }
}

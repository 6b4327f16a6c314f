// Stand-in for the SRS media server: a plain replacement of its WebRTC HTTP API, enough for the
// service's SrsHttpApi. It moves no media. POST /rtc/v1/publish/ and /rtc/v1/play/ take
// {api, clientip, sdp, streamurl, tid} and answer {code, server, sessionid, sdp}: the answer SDP is
// made from the offer (directions turned round, its own ICE credentials, DTLS role passive), with a
// new session id each call. A blank offer, or a play of a stream URL never published, gets a
// non-zero code and no SDP.
// Run by servers.sh: java -cp <gson class path> SrsStandIn.java [port]

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SrsStandIn {

    private static final Gson GSON = new Gson();
    private static final String SERVER_ID = "stand-in-" + UUID.randomUUID().toString().substring(0, 8);
    private static final int ERROR_NO_SDP = 400;
    private static final int ERROR_NO_STREAM = 404;

    /** Stream URLs (query left out) that have been published. */
    private static final Set<String> published = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1985;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rtc/v1/publish/", exchange -> answer(exchange, true));
        server.createContext("/rtc/v1/play/", exchange -> answer(exchange, false));
        server.start();
        System.out.println("SRS stand-in listening on 127.0.0.1:" + port);
    }

    private static void answer(HttpExchange exchange, boolean publish) throws IOException {
        JsonObject offer = GSON.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String sdp = text(offer, "sdp");
        String stream = text(offer, "streamurl").split("\\?", 2)[0];
        JsonObject reply = new JsonObject();
        if (sdp.isBlank()) {
            reply.addProperty("code", ERROR_NO_SDP);
        } else if (!publish && !published.contains(stream)) {
            reply.addProperty("code", ERROR_NO_STREAM);
        } else {
            if (publish) {
                published.add(stream);
            }
            String session = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            reply.addProperty("code", 0);
            reply.addProperty("server", SERVER_ID);
            reply.addProperty("sessionid", session);
            reply.addProperty("sdp", answerSdp(sdp, session));
        }
        System.out.println((publish ? "publish " : "play ") + stream + " -> " + reply.get("code"));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to an offer: each line of the offer, turned round where SRS's answer differs. */
    private static String answerSdp(String offer, String session) {
        String ufrag = session.substring(0, 8);
        String pwd = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> turned = Map.of("a=sendonly", "a=recvonly", "a=recvonly", "a=sendonly",
                "a=setup:actpass", "a=setup:passive", "a=setup:active", "a=setup:passive");
        StringBuilder answer = new StringBuilder();
        for (String line : offer.split("\\r?\\n")) {
            if (line.startsWith("o=")) {
                line = "o=SRS/stand-in " + Math.abs(session.hashCode()) + " 2 IN IP4 0.0.0.0";
            } else if (line.startsWith("a=ice-ufrag:")) {
                line = "a=ice-ufrag:" + ufrag;
            } else if (line.startsWith("a=ice-pwd:")) {
                line = "a=ice-pwd:" + pwd;
            } else {
                line = turned.getOrDefault(line, line);
            }
            answer.append(line).append("\r\n");
        }
        return answer.toString();
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}

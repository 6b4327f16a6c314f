/*
 * Exercises the HTTP side through MockMvc. POST /rtc must return a WebRTC URL whose token carries
 * the requested room and sender. Each SRS callback route must answer "0" for a token the service
 * issued, and "-1" for a foreign app, a token missing the sender, or a missing param. The pool
 * routes must borrow one room and return it. Callback bodies are derived from a URL issued by
 * /rtc, so the same token flows from issue to check.
 */
package com.vallemex.icom.asst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.Gson;
import com.vallemex.icom.asst.common.pojo.message.VerifyClaims;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.common.util.JjwtUtils;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;
import com.vallemex.icom.asst.controller.TestOne2OnePools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

/**
 * POST /rtc, SRS's HTTP callbacks and the room-pool routes.
 */
class HttpRoutesTest extends ServiceTestSupport {

    private static final Gson GSON = new Gson();

    @Autowired
    private One2OneRoomPool one2OneRoomPool;

    /**
     * Serializes body with Gson, posts it as JSON and returns the raw response text, which the
     * callback routes use as their "0" or "-1" verdict.
     */
    private String postJson(String path, Object body) throws Exception {
        return mvc().perform(post(path).contentType(MediaType.APPLICATION_JSON).content(GSON.toJson(body)))
                .andReturn().getResponse().getContentAsString();
    }

    /**
     * The body is a HashMap, so from may be null; Gson then leaves the key out, and the request
     * carries no sender.
     */
    private String streamUrl(String rid, String from) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("rid", rid);
        body.put("from", from);
        return postJson("/rtc", body);
    }

    /** A callback body as SRS sends it for a WebRTC stream URL. */
    private static Map<String, Object> callback(String action, String url) {
        String path = url.substring("webrtc://127.0.0.1/".length(), url.indexOf('?'));
        Map<String, Object> body = new HashMap<>();
        body.put("action", action);
        body.put("client_id", "c1");
        body.put("ip", "127.0.0.1");
        body.put("vhost", "__defaultVhost__");
        body.put("app", path.substring(0, path.lastIndexOf('/')));
        body.put("stream", path.substring(path.lastIndexOf('/') + 1));
        body.put("param", url.substring(url.indexOf('?')));
        body.put("server_id", "s1");
        body.put("tcUrl", "webrtc://127.0.0.1/" + body.get("app"));
        body.put("pageUrl", "");
        body.put("send_bytes", 10);
        body.put("recv_bytes", 20);
        return body;
    }

    /**
     * Two requests in turn check that each URL is signed for its own body, not reused. The token
     * is the text after "?token=", seven characters long.
     */
    @Test
    void rtcRouteSignsEachBodysRoomAndSender() throws Exception {
        for (String[] req : new String[][]{{"r1", "u1"}, {"r2", "u2"}}) {
            String url = streamUrl(req[0], req[1]);
            assertTrue(url.startsWith("webrtc://127.0.0.1/live/" + req[0] + "/" + req[1] + "?token="), url);
            VerifyClaims claims = JjwtUtils.getClaims(url.substring(url.indexOf("?token=") + 7));
            assertEquals(req[0], claims.getRid());
            assertEquals(req[1], claims.getFrom());
        }
    }

    /**
     * One issued URL is replayed against all six callback routes, each with action on_ plus the
     * route name, and every route must accept it.
     */
    @Test
    void everyCallbackAcceptsATokenTheServiceIssued() throws Exception {
        String url = streamUrl("r9", "u9");
        for (String route : new String[]{"connect", "close", "publish", "unpublished", "play", "stop"}) {
            assertEquals("0", postJson("/" + route, callback("on_" + route, url)), route);
        }
    }

    /**
     * Three separate refusals: the app is replaced by other/r9, the URL is issued with no sender,
     * and the param key is removed so no token reaches the check.
     */
    @Test
    void callbacksForAnotherAppOrAnIncompleteTokenAreRefused() throws Exception {
        Map<String, Object> otherApp = callback("on_publish", streamUrl("r9", "u9"));
        otherApp.put("app", "other/r9");
        assertEquals("-1", postJson("/publish", otherApp));

        Map<String, Object> noSender = callback("on_play", streamUrl("r9", null));
        assertEquals("-1", postJson("/play", noSender));

        Map<String, Object> noParam = callback("on_connect", streamUrl("r9", "u9"));
        noParam.remove("param");
        assertEquals("-1", postJson("/connect", noParam));
    }

    /**
     * Borrowing through /pool/get must raise the active count by one and add exactly one new key,
     * an active room, to the pool's map. Returning it through /pool/remove must restore the count
     * and leave that room object holding a different rid.
     */
    @Test
    void poolRoutesBorrowAndReturnARoom() throws Exception {
        int active = one2OneRoomPool.getNumActive();
        Set<String> before = new HashSet<>(TestOne2OnePools.map.keySet());
        assertEquals("1", mvc().perform(get("/pool/get")).andReturn().getResponse().getContentAsString());
        assertEquals(active + 1, one2OneRoomPool.getNumActive());
        Set<String> borrowed = new HashSet<>(TestOne2OnePools.map.keySet());
        borrowed.removeAll(before);
        assertEquals(1, borrowed.size());
        String rid = borrowed.iterator().next();
        assertNotNull(rid);
        OneToOneRoom room = TestOne2OnePools.map.get(rid);
        assertTrue(room.isActive());

        mvc().perform(get("/pool/remove/" + rid));
        assertEquals(active, one2OneRoomPool.getNumActive());
        assertNotEquals(rid, room.getRid());
    }
}

/*
 * Runs whole one-to-one calls between connected WebSocket clients, with each step chosen by the
 * body's msgType. A caller asks with 5 and the callee receives 8 with a room id. Agreeing with 1
 * gives both members a publish answer, 3, and pulling with 6 gives 10. Refusal 2, cancel 11, no
 * answer 12 and hang-up 4 end a call with an error to the other side. Later state is checked
 * through globalMap and the room pool.
 */
package com.vallemex.icom.asst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.vallemex.icom.asst.context.pools.One2OneRoomPool;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * One-to-one call signalling (cmd 17/18) between real WebSocket clients, with SRS answered by the
 * stand-in.
 */
class One2OneCallTest extends ServiceTestSupport {

    /**
     * Command codes for video and audio calls; both follow the same msgType steps.
     */
    private static final String VIDEO = "17";
    private static final String AUDIO = "18";

    @Autowired
    private One2OneRoomPool one2OneRoomPool;

    /**
     * Minimal send-only SDP offer in which the session name and ice-ufrag both equal the given
     * name, so an answer can be traced back to the member whose offer produced it.
     */
    private static String offer(String name) {
        return "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=" + name + "\r\na=ice-ufrag:" + name
                + "\r\na=ice-pwd:secret\r\na=setup:actpass\r\na=sendonly\r\n";
    }

    /** a asks b; b receives RespApply (8), whose room id is returned. */
    private String ask(WsClient a, WsClient b, String cmd) throws Exception {
        // Sends msgType 5 with a's offer to b, and checks that b's next message comes from a with
        // msgType 8 before reading the room id out of it.
        a.send(b.id(), cmd, Map.of("msgType", "5", "sdp", offer(a.id())));
        JsonObject apply = b.next();
        assertEquals(a.id(), apply.get("from").getAsString());
        assertEquals("8", apply.getAsJsonObject("body").get("msgType").getAsString());
        return apply.getAsJsonObject("body").get("rid").getAsString();
    }

    /** b agrees; both receive RespPublishAnswer (3). */
    private void agree(WsClient a, WsClient b, String rid) throws Exception {
        // b agrees with msgType 1 and its own offer; each side's next body, its publish answer, is
        // read and discarded so later reads start clean.
        b.send(a.id(), VIDEO, Map.of("msgType", "1", "rid", rid, "sdp", offer(b.id())));
        a.nextBody();
        b.nextBody();
    }

    /** The room is gone, and a new call between the two works. */
    private void assertCallEnded(WsClient a, WsClient b, String rid) throws Exception {
        // Checks that the room and both published flags are gone, and that a fresh ask gets a new
        // room id. That new call is then cancelled with msgType 11, and b's notice is consumed.
        assertEquals(null, globalMap.room(rid));
        assertTrue(!globalMap.isPublished(a.id()) && !globalMap.isPublished(b.id()));
        String again = ask(a, b, VIDEO);
        assertNotEquals(rid, again);
        a.send(b.id(), VIDEO, Map.of("msgType", "11", "rid", again));
        b.nextBody();
    }

    /**
     * Every error reply uses msgType -1, and the code says which error it is.
     */
    private static void assertError(String code, JsonObject body) {
        assertEquals("-1", body.get("msgType").getAsString());
        assertEquals(code, body.get("code").getAsString());
    }

    /**
     * Text that is not JSON gets 10001. The error fields are checked on the whole reply, not under
     * body.
     */
    @Test
    void malformedMessageIsAnsweredWithParamError() throws Exception {
        WsClient a = connect("A");
        a.sendText("not json");
        assertError("10001", a.next());
    }

    /**
     * A callee id with no connection gives 10005 to the caller.
     */
    @Test
    void askingAnOfflineCalleeFails() throws Exception {
        WsClient a = connect("A");
        a.send("nobody", VIDEO, Map.of("msgType", "5", "sdp", offer("A")));
        assertError("10005", a.nextBody());
    }

    /**
     * A second ask before b answers gives 10006.
     */
    @Test
    void askingTwiceBeforeAnAnswerFails() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        ask(a, b, VIDEO);
        a.send(b.id(), VIDEO, Map.of("msgType", "5", "sdp", offer("A")));
        assertError("10006", a.nextBody());
    }

    /**
     * a is already in a room with b, so c's ask gets busy, msgType 9, and c is not marked as
     * published.
     */
    @Test
    void askingSomeoneInARoomGetsBusy() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        WsClient c = connect("C");
        ask(a, b, AUDIO);
        c.send(a.id(), AUDIO, Map.of("msgType", "5", "sdp", offer("C")));
        JsonObject busy = c.next();
        assertEquals("9", busy.getAsJsonObject("body").get("msgType").getAsString());
        assertTrue(!globalMap.isPublished(c.id()));
    }

    /**
     * Each sdp gets a new caller connection, and both the whitespace and the empty offer must give
     * 20000.
     */
    @Test
    void aRefusedOrBlankPublishOfferGivesSdpError() throws Exception {
        WsClient b = connect("B");
        // SRS refuses a whitespace offer; a blank one is not sent to SRS at all.
        for (String sdp : new String[]{" ", ""}) {
            WsClient a = connect("A");
            a.send(b.id(), VIDEO, Map.of("msgType", "5", "sdp", sdp));
            assertError("20000", a.nextBody());
        }
    }

    /**
     * Each member's answer must carry msgType 3 and the room id. Its SDP keeps that member's own
     * session name, is receive-only, and does not reuse the member's ice-ufrag. The room must then
     * list both clients.
     */
    @Test
    void agreeingGivesEachMemberItsOwnAnswer() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, VIDEO);
        b.send(a.id(), VIDEO, Map.of("msgType", "1", "rid", rid, "sdp", offer(b.id())));
        for (WsClient member : new WsClient[]{a, b}) {
            JsonObject answer = member.nextBody();
            assertEquals("3", answer.get("msgType").getAsString());
            assertEquals(rid, answer.get("rid").getAsString());
            String sdp = answer.get("sdp").getAsString();
            assertTrue(sdp.contains("s=" + member.id()) && sdp.contains("a=recvonly"), sdp);
            assertTrue(!sdp.contains("a=ice-ufrag:" + member.id()), sdp);
        }
        assertEquals(2, globalMap.room(rid).getClientList().size());
    }

    /**
     * Each member pulls the other in turn and gets msgType 10 with the other member's stream URL
     * for this room and an SDP built from its own offer. Whitespace and empty pull offers then
     * give 20000.
     */
    @Test
    void pullingPlaysTheOtherMembersStream() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, VIDEO);
        agree(a, b, rid);
        for (WsClient[] pair : new WsClient[][]{{a, b}, {b, a}}) {
            pair[0].send(pair[1].id(), VIDEO, Map.of("msgType", "6", "rid", rid, "sdp", offer(pair[0].id())));
            JsonObject answer = pair[0].nextBody();
            assertEquals("10", answer.get("msgType").getAsString());
            assertTrue(answer.get("url").getAsString().startsWith("webrtc://127.0.0.1/live/" + rid + "/" + pair[1].id() + "?token="));
            assertTrue(answer.get("sdp").getAsString().contains("s=" + pair[0].id()));
        }
        for (String sdp : new String[]{" ", ""}) {
            a.send(b.id(), VIDEO, Map.of("msgType", "6", "rid", rid, "sdp", sdp));
            assertError("20000", a.nextBody());
        }
    }

    /**
     * Refusal, msgType 2 from b, gives a 10008, and the call must end fully.
     */
    @Test
    void refusingTellsTheCallerAndRemovesTheRoom() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, AUDIO);
        b.send(a.id(), AUDIO, Map.of("msgType", "2", "rid", rid));
        assertError("10008", a.nextBody());
        assertCallEnded(a, b, rid);
    }

    /**
     * Cancel, msgType 11 from a, gives b 10007, and the call must end fully.
     */
    @Test
    void cancellingTellsTheCalleeAndRemovesTheRoom() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, AUDIO);
        a.send(b.id(), AUDIO, Map.of("msgType", "11", "rid", rid));
        assertError("10007", b.nextBody());
        assertCallEnded(a, b, rid);
    }

    /**
     * No answer, msgType 12 from b, gives a 10010, and the call must end fully.
     */
    @Test
    void noAnswerTellsTheCallerAndRemovesTheRoom() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, VIDEO);
        b.send(a.id(), VIDEO, Map.of("msgType", "12", "rid", rid));
        assertError("10010", a.nextBody());
        assertCallEnded(a, b, rid);
    }

    /**
     * The pool's active count rises by one once the call is agreed. Hang-up, msgType 4, gives a
     * 10009, and the count must drop back.
     */
    @Test
    void hangingUpTellsTheOtherAndReturnsTheRoomToItsPool() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        int active = one2OneRoomPool.getNumActive();
        String rid = ask(a, b, VIDEO);
        agree(a, b, rid);
        assertEquals(active + 1, one2OneRoomPool.getNumActive());
        b.send(a.id(), VIDEO, Map.of("msgType", "4", "rid", rid));
        assertError("10009", a.nextBody());
        assertEquals(active, one2OneRoomPool.getNumActive());
        assertCallEnded(a, b, rid);
    }

    /**
     * Closing a's socket must remove a from the client map and the pending room; both happen
     * asynchronously, so the test awaits them.
     */
    @Test
    void closingTheConnectionRemovesTheClientAndItsRoom() throws Exception {
        WsClient a = connect("A");
        WsClient b = connect("B");
        String rid = ask(a, b, VIDEO);
        a.close();
        await(() -> globalMap.findClientByClientMap(a.id()) == null && globalMap.room(rid) == null);
        assertTrue(!globalMap.isPublished(a.id()));
    }
}

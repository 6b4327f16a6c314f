/*
 * Base for the one-to-one signaling handlers: it sends SDP offers to the SRS RPC service and
 * relays the asynchronous answers to clients over their websocket sessions. initPublish gives the
 * publishing client a stream URL built from room and client id, stores that URL on the client, and
 * sends the client's tempSdp as the offer. initPull reads the stored URL of the other party in the
 * room, so that party must have gone through initPublish before anyone can pull from it. Both
 * methods return as soon as the offer is sent, and the reply is written later from a callback.
 */
package com.vallemex.icom.asst.context.handle.msgtype;

import cn.hutool.core.bean.BeanUtil;

import com.vallemex.icom.asst.common.enums.ErrorEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.common.pojo.room.OneToOneRoom;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.common.vo.FutureAnswer;
import com.vallemex.icom.asst.common.vo.InitOne2OnePublishVO;
import com.vallemex.icom.asst.common.vo.InitOne2OnePullVO;
import com.vallemex.icom.asst.common.vo.RespApply;
import com.vallemex.icom.asst.common.vo.RespError;
import com.vallemex.icom.asst.common.vo.RespPullAnswer;
import com.vallemex.icom.asst.context.handle.NoBackArgsBaseHandle;
import com.vallemex.icom.asst.context.publisher.One2One2JoinRoomEventData;
import com.vallemex.icom.asst.context.publisher.One2One2JoinRoomPublisher;
import com.vallemex.icom.asst.service.impl.One2OneRoomService;
import com.vallemex.icom.asst.service.impl.SrsRpcOfferDTO;
import com.vallemex.icom.asst.service.impl.SrsRpcService;
import com.vallemex.icom.asst.service.impl.StreamUrlServiceService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.yeauty.pojo.Session;

/**
 * 向srs服务发起推拉流请求
 */

@Slf4j
public abstract class One2OneAbsHandle extends NoBackArgsBaseHandle<One2OneHandleEvent> {

    /**
     * Used after a successful RespAgree publish answer to announce that the agreeing client should
     * join the room.
     */
    @Autowired
    protected One2One2JoinRoomPublisher one2JoinRoomPublisher;

    /**
     * Its sdp call returns a future that completes when the media server answers the offer.
     */
    @Autowired
    protected SrsRpcService srsRpcService;

    /**
     * Builds the stream URL that a publish offer carries and that a later pull offer reuses.
     */
    @Autowired
    protected StreamUrlServiceService usrService;

    /**
     * Room, session and client registry shared by every subclass; it is injected through the
     * constructor, while the other fields use field injection.
     */
    protected final One2OneRoomService oneRoomService;

    @Autowired
    public One2OneAbsHandle(final One2OneRoomService oneRoomService) {
        this.oneRoomService = oneRoomService;
    }

    /**
     * Pull offer for the requester vo.from: the source URL is the stream URL of the other client
     * in room vo.rid, not of the requester.
     */
    public void initPull(final InitOne2OnePullVO vo) {
        final OneToOneRoom room = (OneToOneRoom) oneRoomService.getRoomByRoomId(vo.getRid());
        // eachOther(from) gives the peer of the requester; its client id becomes both the offer's
        // 'to' and the key for the stream URL.
        final String to = room.eachOther(vo.getFrom()).getClientId();
        final IcomClient clientA = (IcomClient) room.getClient(to);
        // 拉流客户端streamUrl
        if (clientA.getStreamUrl() == null) {
            log.error("拉流的streamUrl为空");
            return;
        }
        log.info("拉流客户端sdp，节点地址：{},对方streamUrl:{}", vo.getFrom(), clientA.getStreamUrl());
        final SrsRpcOfferDTO srsRpcOfferDTO = SrsRpcOfferDTO.builder()
                .msgType(vo.getMsgType())
                .cmd(vo.getCmd())
                .rid(room.getRid())
                .from(vo.getFrom())
                .to(to)
                .url(clientA.getStreamUrl())
                .sdp(vo.getSdp())
                .build();
        // false marks a pull offer; the callback checks the answer's flag before it builds a pull
        // body.
        srsRpcOfferDTO.setPublishOrPull(false);
        final CompletableFuture<FutureAnswer> completableFuture = srsRpcService.sdp(srsRpcOfferDTO);
        // Runs on the default async pool after the answer arrives; if the future completes
        // exceptionally this callback is skipped and no message is sent.
        completableFuture.thenAcceptAsync(accept -> {
            final Msg message = BeanUtil.copyProperties(accept, Msg.class);
            // Code 0 selects the pull-answer body; any other code selects an UNKNOWN_SDP_ERROR
            // body.
            FuncUtils.isTrueOrFalse(accept.getCode() == 0)
                    .trueOrFalseHandle(
                            () -> {
                                Map<String, Object> map = null;
                                // An answer flagged as publish leaves the body null even on
                                // success.
                                if (!accept.isPublishOrPull()) {
                                    final RespPullAnswer pullAnswer = RespPullAnswer.builder()
                                            .url(accept.getUrl())
                                            .sdp(accept.getSdp())
                                            .build();
                                    map = BeanUtil.beanToMap(pullAnswer);
                                }
                                message.setBody(map);
                            },
                            () -> {
                                final RespError respError =
                                        RespError.builder()
                                                .code(ErrorEnum.UNKNOWN_SDP_ERROR.CODE)
                                                .text(ErrorEnum.UNKNOWN_SDP_ERROR.VALUE)
                                                .build();
                                message.setBody(BeanUtil.beanToMap(respError));
                            });
            // The reply goes to the requester, found by the answer's room id and vo.from.
            final Session sessionA = oneRoomService.getSession(accept.getRid(), vo.getFrom());
            sessionA.sendText(JsonUtils.pojoToJson(message));
        });
    }

    /**
     * 服务请求推流
     */
    public void initPublish(final InitOne2OnePublishVO vo) {
        // The offer SDP comes from this client's tempSdp, so callers must set it before calling.
        final IcomClient client = oneRoomService.findClientByClientMap(vo.getFrom());
        final String url = usrService.initialRtcUrl(vo.getRid(), vo.getFrom());
        log.info("推流客户端sdp，节点地址：{},streamUrl:{}", vo.getFrom(), url);
        // Stored here so that initPull, when called for the other party, can find this URL through
        // the room.
        client.setStreamUrl(url);
        final SrsRpcOfferDTO srsRpcOfferDTO =
                SrsRpcOfferDTO.builder()
                        .from(vo.getFrom())
                        .to(vo.getTo())
                        .url(url)
                        .msgType(vo.getMsgType())
                        .sdp(client.getTempSdp())
                        .build();
        // true marks a publish offer; the success branch acts only on answers that carry this
        // flag.
        srsRpcOfferDTO.setPublishOrPull(true);
        srsRpcOfferDTO.setCmd(vo.getCmd());
        srsRpcOfferDTO.setRid(vo.getRid());
        final CompletableFuture<FutureAnswer> completableFuture = srsRpcService.sdp(srsRpcOfferDTO);
        completableFuture.thenAcceptAsync(
                accept -> {
                    FuncUtils.isTrueOrFalse(accept.getCode() == 0)
                            .trueOrFalseHandle(
                                    () -> {
                                        // A pull-flagged answer on this path produces no message.
                                        if (accept.isPublishOrPull()) {
                                            // ReqPublish answer: the requester's tempSdp is
                                            // replaced by the answer SDP, and a RespApply with the
                                            // room id is sent to the 'to' client of the answer.
                                            if (accept.getMsgType().equals(MsgTypeEnum.ReqPublish.CODE)) {
                                                final IcomClient clientA = (IcomClient) oneRoomService.getRoomByRoomId(accept.getRid())
                                                        .getClient(vo.getFrom());
                                                clientA.setTempSdp(accept.getSdp());
                                                final RespApply respApply =
                                                        RespApply.builder().rid(accept.getRid()).build();
                                                final Msg msg = BeanUtil.copyProperties(accept, Msg.class);
                                                msg.setBody(BeanUtil.beanToMap(respApply));
                                                final Session sessionA = oneRoomService.getSession(accept.getRid(), msg.getTo());
                                                sessionA.sendText(JsonUtils.pojoToJson(msg));
                                            }
                                            // RespAgree answer: the agreeing client keeps the
                                            // answer SDP and a join-room event is published for
                                            // it.
                                            if (accept.getMsgType().equals(MsgTypeEnum.RespAgree.CODE)) {
                                                final IcomClient clientB = oneRoomService.findClientByClientMap(accept.getFrom());
                                                clientB.setTempSdp(accept.getSdp());
                                                one2JoinRoomPublisher.publish(One2One2JoinRoomEventData.builder()
                                                        .client(clientB)
                                                        .rid(accept.getRid())
                                                        .build());
                                            }
                                        }
                                    },
                                    () -> {
                                        // Failure: an UNKNOWN_SDP_ERROR body goes back to the
                                        // 'from' client of the answer, the side that sent the
                                        // offer.
                                        final Msg message = BeanUtil.copyProperties(accept, Msg.class);
                                        final RespError respError =
                                                RespError.builder()
                                                        .code(ErrorEnum.UNKNOWN_SDP_ERROR.CODE)
                                                        .text(ErrorEnum.UNKNOWN_SDP_ERROR.VALUE)
                                                        .build();
                                        message.setBody(BeanUtil.beanToMap(respError));
                                        final Session sessionA = oneRoomService.getSession(accept.getRid(), accept.getFrom());
                                        sessionA.sendText(JsonUtils.pojoToJson(message));
                                    });
                });
    }
}

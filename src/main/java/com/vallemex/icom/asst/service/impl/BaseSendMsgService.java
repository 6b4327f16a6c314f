/*
 * Delivers NewsLetter messages to connected users as JSON text WebSocket frames. A user id is
 * resolved to a Netty channel through ChannelPoolService, and a user with no channel is silently
 * skipped. Private builders create leave, join and error messages by converting a response object
 * to a map and storing it as the message body. Methods marked @Async go through Spring's proxy
 * only when called from outside the bean, so calls between methods of this class run on the
 * caller's thread.
 */
package com.vallemex.icom.asst.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.enums.ErrorCodeEnum;
import com.vallemex.icom.asst.common.enums.MsgTypeEnum;
import com.vallemex.icom.asst.common.model.message.Message;
import com.vallemex.icom.asst.common.model.message.NewsLetter;
import com.vallemex.icom.asst.common.model.room.ExtraInfo;
import com.vallemex.icom.asst.common.model.room.SrsUrlObj;
import com.vallemex.icom.asst.common.model.sdp.RespError;
import com.vallemex.icom.asst.common.model.sdp.RespJoin;
import com.vallemex.icom.asst.common.model.sdp.RespLeave;
import com.vallemex.icom.asst.common.util.JsonUtils;
import com.vallemex.icom.asst.service.ISendMessage;

import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;

public abstract class BaseSendMsgService implements ISendMessage<NewsLetter> {
    private final static Logger log = LoggerFactory.getLogger(BaseSendMsgService.class);
    @Resource
    protected ChannelPoolService chPoolService;

    @Override
    @Async
    public void send(Set<String> ids, NewsLetter newsLetter) {
        // The sender itself is skipped: for ids {a, b} and from = a, only b receives the message.
        ids.stream()
                .filter(id -> ObjectUtil.notEqual(id, newsLetter.getFrom()))
                .forEach(it -> send(it, newsLetter));
    }

    @Override
    @Async
    public void send(String uid, NewsLetter newsLetter) {
        // If the user has no registered channel nothing is written; the lookup itself logs the
        // miss.
        chPoolService.getChannel(uid)
                .ifPresent(channel -> channel.writeAndFlush(new TextWebSocketFrame(JsonUtils.pojoToJson(newsLetter))));
    }

    @Async
    public void sendForLeave(String... ids) {
        for (String id : ids) {
            // Each id is sent a leave message whose RespLeave.to is that same id.
            chPoolService.getChannel(id).ifPresent(it -> send(it, leave(id)));
        }
    }

    public void sendForJoin(ExtraInfo... extraInfos) {
        for (ExtraInfo info : extraInfos) {
            // Each member is sent a join message carrying that member's own stream URL object,
            // looked up by its uid.
            chPoolService.getChannel(info.getUid()).ifPresent(it -> send(it, join(info.getUrlObj())));
        }
    }

    @Async
    public void sendForError(String uid, String code, String errorText) {
        chPoolService.getChannel(uid)
                .ifPresent(it -> send(it, error(code, errorText)));
    }

    @Async
    public void sendForError(String uid, ErrorCodeEnum errorCodeEnum) {
        sendForError(uid, errorCodeEnum.getCode(), errorCodeEnum.getValue());
    }


    @Override
    @Async
    public void send(Channel ch, NewsLetter newsLetter) {
        // The newsletter is serialized to JSON per channel, so sending to many users serializes it
        // once for each.
        ch.writeAndFlush(new TextWebSocketFrame(JsonUtils.pojoToJson(newsLetter)));
        log.info("{}--发送了消息", ch.id());
        log.info("在自定义线程" + Thread.currentThread().getName() + "执行了");
    }

    @Async
    public void send2To(NewsLetter newsLetter) {
        // The message goes to the channel of its to field; send2From below is the same, using
        // from.
        chPoolService.getChannel(newsLetter.getTo())
                .ifPresent(it -> send(it, newsLetter));
    }

    @Async
    public void send2From(NewsLetter newsLetter) {
        chPoolService.getChannel(newsLetter.getFrom())
                .ifPresent(it -> send(it, newsLetter));
    }

    public RespError getError(String code, String errorText) {
        // Returns the bare RespError without wrapping it in a newsletter, unlike the private error
        // builder.
        return RespError.builder()
                .code(code)
                .msg(errorText)
                .msgType(MsgTypeEnum.RespError.getCode()).build();
    }

    /**
     * 构造 newsletter
     * @param from 发送方
     * @param to 接收方
     * @param cmd 指令
     */
    public NewsLetter newsLetter(String from, String to, String cmd) {
        // The message is created empty and only its cmd is set, so the caller must fill the body
        // before sending.
        NewsLetter.NewsLetterBuilder builder = NewsLetter.builder();
        builder.from(from)
                .to(to);
        Message message = Message.builder().build();
        message.setCmd(cmd);
        return builder.message(message)
                .build();
    }



    public RespError getError(ErrorCodeEnum errorCodeEnum) {
        return getError(errorCodeEnum.getCode(), errorCodeEnum.getValue());
    }

    private NewsLetter newsLetter() {
        // Base for the private builders: no from or to is set, and only the message body is filled
        // in afterwards.
        NewsLetter.NewsLetterBuilder builder = NewsLetter.builder();
        Message message = Message.builder().build();
        return builder.message(message).build();
    }


    private NewsLetter leave(String uid) {
        NewsLetter newsLetter = newsLetter();
        Message message = newsLetter.getMessage();
        RespLeave respLeave = RespLeave.builder()
                .to(uid)
                .msgType(MsgTypeEnum.RespLeave.getCode())
                .build();
        // The body is stored as a map of the response bean's properties, not as the bean object
        // itself.
        message.setBody(BeanUtil.beanToMap(respLeave));
        return newsLetter;

    }

    private NewsLetter join(SrsUrlObj urlSrs) {
        NewsLetter newsLetter = newsLetter();
        Message message = newsLetter.getMessage();
        RespJoin respJoin = RespJoin.builder()
                .streamUrls(urlSrs)
                .msgType(MsgTypeEnum.RespJoin.getCode())
                .build();
        message.setBody(BeanUtil.beanToMap(respJoin));

        return newsLetter;
    }

    private NewsLetter error(String code, String errorText) {
        NewsLetter newsLetter = newsLetter();
        Message message = newsLetter.getMessage();
        RespError respError = RespError.builder()
                .code(code)
                .msg(errorText)
                .msgType(MsgTypeEnum.RespError.getCode())
                .build();
        message.setBody(BeanUtil.beanToMap(respError));
        return newsLetter;
    }


}

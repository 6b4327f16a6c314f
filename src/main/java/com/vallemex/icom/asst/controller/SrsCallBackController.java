/*
 * Accepts callback requests for connect, close, publish, unpublish, play and stop, binding each
 * JSON body to its own event type. Every handler logs the payload and hands it to
 * SrsCallBackService. The int that service returns is written straight back as the response body.
 * The service is the only shared state and arrives through the constructor.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnClose;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnConnect;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPlay;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnPublish;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnStop;
import com.vallemex.icom.asst.common.pojo.srs.SrsCallBackOnUnPublish;
import com.vallemex.icom.asst.service.impl.SrsCallBackService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SrsCallBackController {

    private static final Logger log = LoggerFactory.getLogger(SrsCallBackController.class);

    /**
     * Set once by the constructor and used by every handler. No handler does any work of its own
     * beyond logging.
     */
    private final SrsCallBackService callBackService;





    // 连接时被调用
    @ResponseBody
    @PostMapping("/connect")
    public int onConnect(@RequestBody SrsCallBackOnConnect data){
        System.out.println("连接了" + data);
        // With @ResponseBody the returned int becomes the whole response body, so the caller sees
        // the service's code as a bare number.
        return callBackService.connect(data);
    }


    // 连接关闭时执行
    @ResponseBody
    @PostMapping("/close")
    public int onClose(@RequestBody SrsCallBackOnClose data){
        log.info("客户端断开连接" + data);
        return callBackService.close(data);
    }


    //推流时被调用
    @ResponseBody
    @PostMapping("/publish")
    public int onPublish(@RequestBody SrsCallBackOnPublish data){
        System.out.println("推拉流" + data);
        return callBackService.publish(data);
    }

    @ResponseBody
    @RequestMapping("/unpublished")
    public int onUnpublished(@RequestBody SrsCallBackOnUnPublish data){
        log.info("客户端停止推流" + data);
        return callBackService.unpublished(data);
    }

    //客户端开始播放时被调用。
    @ResponseBody
    @RequestMapping("/play")
    public int onPlay(@RequestBody SrsCallBackOnPlay data){
        System.out.println("拉流了" + data);
        return callBackService.play(data);
    }


    //客户端停止播放时被调用。
    @ResponseBody
    @PostMapping("/stop")
    public int onStop(@RequestBody SrsCallBackOnStop data){
        log.info("客户端停止播放" + data);
        return callBackService.stop(data);
    }



    /**
     * As the only constructor, Spring uses it to inject the service.
     */
    public SrsCallBackController(final SrsCallBackService callBackService) {
        this.callBackService = callBackService;
    }
}

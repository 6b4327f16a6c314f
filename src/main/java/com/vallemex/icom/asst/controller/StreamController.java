/*
 * A Spring MVC controller whose ISrsRpcService field is filled by @Resource injection.
 */
package com.vallemex.icom.asst.controller;

import com.vallemex.icom.asst.service.ISrsRpcService;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;

@Controller
public class StreamController {


    @Resource
    private ISrsRpcService srsRpcService;


}

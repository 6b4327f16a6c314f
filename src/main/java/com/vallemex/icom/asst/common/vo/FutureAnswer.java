/*
 * Builder-made answer record carrying a numeric code, SDP text, a publish-or-pull flag, and
 * message type, url, from, to, cmd and rid strings.
 */
package com.vallemex.icom.asst.common.vo;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class FutureAnswer {
    private int code;
    //发布还是拉流  true发布 false拉流
    private boolean publishOrPull;

    private String sdp;
    private String msgType;
    private String url;
    private String from;
    private String to;
    private String cmd;
    private String rid;
}

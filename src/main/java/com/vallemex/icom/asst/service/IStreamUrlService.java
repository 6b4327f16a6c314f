package com.vallemex.icom.asst.service;

/**
 * T is the URL produced; E carries the stream details.
 */
public interface IStreamUrlService<T,E> {

    /**
     * rtc地址初始化
     * @param rid roomId
     * @param uid userId
     * @return {@link T}
     */
    T initialRtcUrl(String rid,String uid);

    /*
        以下暂时用不到
     */
    T initialRtmpUrl(E e);

    T initialHttpFlvUrl(E e);

    T initialHttpsFlvUrl(E e);

    T initialHttpsHlsUrl(E e);

}

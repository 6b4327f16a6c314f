/*
 * Generic contract mapping a parameter of type E to an RTC URL result of type T.
 */
package com.vallemex.icom.asst.service;

/**
 * 获取推拉流的URL
 */
public interface IStreamUrl<T,E> {
    T initialRtcUrl(E param) ;
}

/*
 * Prints the parameter map that UrlUtils.getUrlParams builds from a query string with a leading
 * question mark, with no assertion.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.util.UrlUtils;

import java.util.Map;

import org.junit.Test;

public class Test2 {

    @Test
    public void  testGetUrlParams() {
        String uri = "?token=ashdxsadiaoshdoihasdfnkashd&upstream=rtc";
        Map<String, String> params = UrlUtils.getUrlParams(uri);
        System.out.println(params);

    }
}

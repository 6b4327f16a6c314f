/*
 * Splits the query part of a request URI into a parameter map, and holds a private check that a
 * parameter string starts with "?" followed by a given prefix.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.StringUtils;

public class UrlUtils {

    private static final StringBuffer URL_BUFFER = new StringBuffer(2048);

    /**
     * 解析uri路径参数
     *
     * @param uri 请求uri
     */
    public static Map<String, String> getUrlParams(String uri) {
        // Returns an empty map for an empty uri or one without "?".
        Map<String, String> params = new HashMap<>(16);
        if (StringUtils.isEmpty(uri)) {
            return params;
        }
        int idx = uri.indexOf("?");
        if (idx == -1) {
            return params;
        }
        // For "a?x=1&y&z=2=3" only x=1 is kept: "y" splits into one part and "z=2=3" into three,
        // so both are skipped; a repeated name keeps its last value.
        String[] paramsArr = uri.substring(idx + 1).split("&");
        for (String s : paramsArr) {
            String[] p = s.split("=");
            if (p.length == 2) {
                params.put(p[0], p[1]);
            }
        }
        return params;
    }

    /**
     * 前缀检查
     */
    private static String paramPrefixVerify(String param, String suffix) {
        // 前缀检查
        if (StrUtil.isBlankIfStr(param) || StrUtil.isBlankIfStr(suffix)) {
            return null;
        }
        int length = param.length();
        // The "?" must be the first character; for param "?abc=1" and suffix "abc", the substring
        // from 1 to 4 is "abc", which matches, so "abc=1" is returned.
        if (param.indexOf("?") != 0) {
            return null;
        }
        String str = param.substring(param.indexOf("?") + 1, suffix.length() + 1);
        if (ObjectUtil.equals(str, suffix)) {
            return param.substring(param.indexOf("?") + 1);
        }
        return null;
    }

}

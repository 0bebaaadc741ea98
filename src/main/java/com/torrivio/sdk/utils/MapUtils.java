/*
 * Joins the entries in the map's iteration order as key=value pairs, using each key's and value's
 * toString without escaping. A null map gives an empty string.
 */
package com.torrivio.sdk.utils;

import java.util.Map;

/**
 * 把奖励信息等 Map 拼成 "key=value&key=value" 的字符串
 */
public class MapUtils {

    public static String mapToString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // An & goes only between entries, so {a=1, b=null} in that order becomes a=1&b=null
            // and an empty map gives an empty string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}

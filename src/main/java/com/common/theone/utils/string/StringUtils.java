package com.common.theone.utils.string;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 32 random hex characters, new on every call.
     */
    public static String getNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * "k1=v1&k2=v2&" in key order; every pair ends with "&", and a null value is written empty.
     */
    public static String concatSignString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        return sb.toString();
    }
}

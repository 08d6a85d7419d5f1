/*
 * Static helpers for percent-encoding and query-string parsing. Null input gives an empty string
 * or an empty map. a(String) starts from c, which uses URLEncoder, and rewrites three of its
 * output forms. b and c wrap URLDecoder and URLEncoder with the "UTF8" charset alias and turn the
 * checked exception into a RuntimeException.
 */
package com.twitter.sdk.android.core.internal.c;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class f_2 {
    // URL-encodes, then uses %2A for '*', %20 for spaces and a literal '~'
    public static String a(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String urlEncoded = c(value);
        int length = urlEncoded.length();
        for (int i = 0; i < length; i++) {
            char charAt = urlEncoded.charAt(i);
            if (charAt == '*') {
                sb.append("%2A");
            } else if (charAt == '+') {
                sb.append("%20");
            } else if (charAt == '%' && i + 2 < length && urlEncoded.charAt(i + 1) == '7' && urlEncoded.charAt(i + 2) == 'E') {
                sb.append('~');
                i += 2;
            } else {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    /**
     * Splits on & and then on =. A part with exactly one = is stored as a key and value. A part
     * with no = or several is stored under its first piece with an empty value, so "a=" and
     * "a=b=c" both give key "a" with "". The TreeMap keeps keys sorted, and a repeated key keeps
     * its last value.
     */
    public static TreeMap<String, String> a(String query, boolean decode) {
        String key;
        String value;
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (query == null) {
            return treeMap;
        }
        for (String pair : query.split("&")) {
            String[] split = pair.split("=");
            if (split.length == 2) {
                if (decode) {
                    key = b(split[0]);
                    value = b(split[1]);
                } else {
                    key = split[0];
                    value = split[1];
                }
                treeMap.put(key, value);
            } else if (!TextUtils.isEmpty(split[0])) {
                treeMap.put(decode ? b(split[0]) : split[0], "");
            }
        }
        return treeMap;
    }

    public static TreeMap<String, String> a(URI uri, boolean decode) {
        // getRawQuery keeps the percent-escapes, so with decode true each name and value is
        // decoded exactly once.
        return a(uri.getRawQuery(), decode);
    }

    public static String b(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String c(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}

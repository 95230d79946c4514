package com.talrinex.common.util;

import java.io.ByteArrayOutputStream;

/**
 * Base64 decoding of server replies (java.util.Base64 needs API 26). Whitespace and line breaks are skipped,
 * padding is optional, the URL-safe letters are accepted.
 */
public class Base64 {

    /** The decoded bytes, or null when s is null or not Base64. */
    public static byte[] decode(String s) {
        if (s == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        boolean padding = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (c == '=') {
                padding = true;
                continue;
            }
            int value = value(c);
            if (value < 0 || padding) return null;
            buffer = (buffer << 6 | value) & 0xFFFF;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write(buffer >> bits & 0xFF);
            }
        }
        // a last group of a single character carries no whole byte
        return bits >= 6 ? null : out.toByteArray();
    }

    private static int value(char c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+' || c == '-') return 62;
        if (c == '/' || c == '_') return 63;
        return -1;
    }
}

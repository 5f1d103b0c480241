/*
 * Encodes each group of up to three bytes as a 24-bit value split into four 6-bit alphabet
 * indexes, working through the input in chunks of 57 bytes. The three flags are constant, so the
 * output always has padding and ends each line with "\n" only.
 */
package com.letv.mobile.core.util;

/**
 * Base-64 encoding with padding and a line break after every 76 characters and at the end.
 */
class Base64Encoder extends Base64Coder {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    final boolean doPadding = true;
    final boolean doNewline = true;
    final boolean doCrlf = false;

    /**
     * Encodes len bytes of input into output, which the caller sizes.
     */
    boolean process(byte[] input, int len) {
        int op = 0;
        // 57 bytes are 19 groups of three, which encode to exactly 76 characters, so only the last
        // line can be shorter.
        for (int start = 0; start < len; start += 57) {
            int end = Math.min(len, start + 57);
            for (int i = start; i < end; i += 3) {
                int n = Math.min(3, end - i);
                // Missing bytes count as zero: the single byte 65 gives v = 65<<16, indexes 16 and
                // 16, then padding, so "QQ==".
                int v = (input[i] & 0xff) << 16 | (n > 1 ? (input[i + 1] & 0xff) << 8 : 0)
                        | (n > 2 ? input[i + 2] & 0xff : 0);
                output[op++] = ALPHABET[v >> 18 & 63];
                output[op++] = ALPHABET[v >> 12 & 63];
                if (n > 1) {
                    output[op++] = ALPHABET[v >> 6 & 63];
                } else if (doPadding) {
                    output[op++] = '=';
                }
                if (n > 2) {
                    output[op++] = ALPHABET[v & 63];
                } else if (doPadding) {
                    output[op++] = '=';
                }
            }
            if (doNewline) {
                if (doCrlf) {
                    output[op++] = '\r';
                }
                output[op++] = '\n';
            }
        }
        outputLength = op;
        return true;
    }
}
